// Replacement for the gun mod.
package com.mrcrayfish.guns.common;

import net.minecraft.resources.ResourceLocation;

public class Gun {
    private final General general;
    private final Sounds sounds;

    /**
     * Fixed values here; the gun mod loads each gun from data files.
     */
    public Gun(int maxAmmo, ResourceLocation fire) {
        this.general = new General(maxAmmo);
        this.sounds = new Sounds(fire);
    }

    public General getGeneral() { return general; }
    public Sounds getSounds() { return sounds; }

    public record General(int getMaxAmmo) {}

    public record Sounds(ResourceLocation getFire) {}
}
