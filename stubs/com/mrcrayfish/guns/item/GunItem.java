// Replacement for the gun mod.
package com.mrcrayfish.guns.item;

import com.mrcrayfish.guns.common.Gun;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunItem extends Item {
    private final Gun gun;

    public GunItem(Properties properties, Gun gun) {
        super(properties);
        this.gun = gun;
    }

    public Gun getGun() { return gun; }

    /**
     * Ignores the stack; the gun mod reads its gun tag.
     */
    public Gun getModifiedGun(ItemStack stack) { return gun; }
}
