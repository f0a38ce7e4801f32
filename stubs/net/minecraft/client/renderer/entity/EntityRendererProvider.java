// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;

public interface EntityRendererProvider<T extends Mob> {
    HumanoidMobRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Any layer gives an empty part; Minecraft bakes the layer's model.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(); }
    }
}
