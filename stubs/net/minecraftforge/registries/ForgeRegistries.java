// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only four registries exist here, and ALL has no Forge counterpart.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>("mob_effect");
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, ENTITY_TYPES, MOB_EFFECTS);
}
