// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements ServerLevelAccessor {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public RandomSource random = new RandomSource();
    public Consumer<String> log = line -> {};

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public RandomSource m_213780_() { return random; }
    public Difficulty m_46791_() { return difficulty; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        log.accept("broken " + pos + " by " + breaker);
        return blocks.remove(pos) != null;
    }

    public boolean m_7967_(Entity entity) {
        // The post's result is ignored, so the entity joins even if a listener cancels the event,
        // unlike Forge, where a cancelled join keeps it out.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
        log.accept("added " + entity);
        return true;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log.accept("sound " + sound.location());
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            entity.m_8119_();
        }
        entities.removeIf(entity -> entity.removed);
    }

    /** Stops at the first block on the ray that is not air. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 ray = context.to().m_82546_(context.from());
        Vec3 direction = ray.m_82541_();
        double length = ray.length();
        // Samples every 0.02 blocks and treats each non-air block as a full cube, unlike
        // Minecraft's exact traversal against collision shapes, so a thin corner can be missed.
        for (double step = 0; step <= length; step += 0.02) {
            Vec3 at = context.from().m_82549_(direction.m_82490_(step));
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_8055_(pos).isAir()) {
                return new BlockHitResult(HitResult.Type.BLOCK, pos);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS, null);
    }
}
