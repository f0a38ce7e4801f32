// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        // Null type, unlike Minecraft's item type.
        super(null, level);
        this.stack = stack;
        setPos(x, y, z);
    }
}
