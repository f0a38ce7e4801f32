// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean solid;
    /**
     * One state per block; Minecraft blocks can have many.
     */
    private final BlockState state = new BlockState(this);

    public Block(boolean solid) { this.solid = solid; }

    public BlockState defaultBlockState() { return state; }
    public boolean isSolid() { return solid; }
}
