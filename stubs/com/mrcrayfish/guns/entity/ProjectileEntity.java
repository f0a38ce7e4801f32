// Replacement for the gun mod.
package com.mrcrayfish.guns.entity;

import com.mrcrayfish.guns.common.Gun;
import com.mrcrayfish.guns.item.GunItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ProjectileEntity extends Entity {
    public LivingEntity shooter;
    public ItemStack weapon = ItemStack.EMPTY;
    public float additionalDamage;

    public ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Sets no motion here; the gun mod's projectile also aims along the shooter's look at the
     * gun's speed.
     */
    public ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level, LivingEntity shooter, ItemStack weapon, GunItem item, Gun modifiedGun) {
        this(type, level);
        this.shooter = shooter;
        this.weapon = weapon;
        setPos(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
    }

    public void setWeapon(ItemStack weapon) { this.weapon = weapon; }
    public void setAdditionalDamage(float additionalDamage) { this.additionalDamage = additionalDamage; }
}
