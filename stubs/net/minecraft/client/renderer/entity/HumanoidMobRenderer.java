// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> {
    private final M model;

    /**
     * Keeps only the model; Minecraft's also uses the shadow radius.
     */
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public M getModel() { return model; }

    public abstract ResourceLocation m_5478_(T entity);
}
