// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block m_60734_) {
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(m_60734_); }
    public boolean m_60804_(ServerLevelAccessor level, BlockPos pos) { return m_60734_.isSolid(); }
    /**
     * Only Blocks.AIR counts as air here, while in Minecraft cave air and void air do too.
     */
    public boolean isAir() { return m_60734_ == Blocks.AIR; }
}
