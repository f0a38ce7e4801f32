// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    /**
     * Keeps only the predicate; Minecraft also stores placement type and heightmap.
     */
    public static final Map<EntityType<?>, SpawnPredicate<?>> RULES = new HashMap<>();

    public enum Type { ON_GROUND }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> rule = (SpawnPredicate<T>) RULES.get(type);
        return rule == null || rule.test(type, level, spawnType, pos, random);
    }
}
