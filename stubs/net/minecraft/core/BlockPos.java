// Stand-in for Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7495_() {
        return new BlockPos(x, y - 1, z);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
