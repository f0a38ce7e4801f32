// Replacement for the gun mod.
package com.mrcrayfish.guns.entity;

import com.mrcrayfish.guns.common.Gun;
import com.mrcrayfish.guns.item.GunItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Adds nothing here; the gun mod's missile explodes on impact.
 */
public class MissileEntity extends ProjectileEntity {
    public MissileEntity(EntityType<? extends ProjectileEntity> type, Level level) {
        super(type, level);
    }

    public MissileEntity(EntityType<? extends ProjectileEntity> type, Level level, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        super(type, level, shooter, weapon, item, modifiedGun);
    }
}
