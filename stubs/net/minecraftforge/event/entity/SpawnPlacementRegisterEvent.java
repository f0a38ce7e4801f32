// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { OR }

    /** No type has a rule of its own here, so the OR leaves the rule as it is. */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> rule, Operation operation) {
        SpawnPlacements.RULES.put(type, rule);
    }
}
