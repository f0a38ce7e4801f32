// Replacement for the gun mod.
package com.mrcrayfish.guns.init;

import com.mrcrayfish.guns.entity.MissileEntity;
import com.mrcrayfish.guns.entity.ProjectileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cgm");
    /**
     * Only two projectile types here; the gun mod also registers grenades.
     */
    public static final RegistryObject<EntityType<ProjectileEntity>> PROJECTILE = REGISTER.register("projectile",
            () -> EntityType.Builder.<ProjectileEntity>m_20704_(ProjectileEntity::new, MobCategory.MISC).m_20712_("projectile"));
    public static final RegistryObject<EntityType<MissileEntity>> MISSILE = REGISTER.register("missile",
            () -> EntityType.Builder.<MissileEntity>m_20704_(MissileEntity::new, MobCategory.MISC).m_20712_("missile"));
}
