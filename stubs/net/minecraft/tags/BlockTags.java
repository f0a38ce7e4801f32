// Stand-in for Minecraft.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Fixed to glass; Minecraft fills tags from data packs.
     */
    public static final TagKey<Block> f_13049_ = new TagKey<>(Set.of(Blocks.GLASS));
}
