// Replacement for the gun mod.
package com.mrcrayfish.guns.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> REGISTER = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cgm");
    /**
     * A plain effect; Minecraft's MobEffect constructor needs a category and colour.
     */
    public static final RegistryObject<MobEffect> BLINDED = REGISTER.register("blinded", MobEffect::new);
    public static final RegistryObject<MobEffect> DEAFENED = REGISTER.register("deafened", MobEffect::new);
}
