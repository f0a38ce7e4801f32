// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    BlockState m_8055_(BlockPos pos);

    RandomSource m_213780_();

    Difficulty m_46791_();
}
