// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = new ResourceKey<>(new ResourceLocation("spawn_eggs"));
    public static final ResourceKey<CreativeModeTab> COMBAT = new ResourceKey<>(new ResourceLocation("combat"));
    /**
     * Only two tabs; Minecraft has many more.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(COMBAT, f_256731_);
}
