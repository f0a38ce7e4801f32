// Replacement for the gun mod.
package com.mrcrayfish.guns.init;

import com.mrcrayfish.guns.common.Gun;
import com.mrcrayfish.guns.item.GunItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, "cgm");

    static {
        gun("pistol", 12);
        gun("shotgun", 6);
        gun("machine_pistol", 24);
        gun("assault_rifle", 30);
        gun("mini_gun", 200);
        gun("bazooka", 1);
        gun("heavy_rifle", 5);
        gun("grenade_launcher", 4);
        for (String attachment : new String[] {"short_scope", "medium_scope", "silencer", "light_stock", "light_grip"}) {
            REGISTER.register(attachment, () -> new Item(new Item.Properties()));
        }
    }

    /**
     * Stats are fixed here; the gun mod reads them from data files and registers more items.
     */
    private static void gun(String name, int maxAmmo) {
        REGISTER.register(name, () -> new GunItem(new Item.Properties(), new Gun(maxAmmo, new ResourceLocation("cgm", "item." + name + ".fire"))));
    }
}
