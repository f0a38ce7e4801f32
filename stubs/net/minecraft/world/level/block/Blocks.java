// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only three blocks exist here, unlike Minecraft, which defines hundreds.
 */
public class Blocks {
    public static final Block AIR = register("air", false);
    public static final Block STONE = register("stone", true);
    public static final Block GLASS = register("glass", false);

    private static Block register(String id, boolean solid) {
        Block block = new Block(solid);
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
