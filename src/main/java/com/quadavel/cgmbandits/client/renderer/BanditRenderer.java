/*
 * Draws bandits as humanoid mobs using one of five textures, picked by the entity's variant
 * number. A model subclass sets the main arm pose from the held gun before the standard humanoid
 * animation runs. Texture and pose are worked out again on each call, so both follow the entity's
 * current variant and held item.
 */
package com.quadavel.cgmbandits.client.renderer;

import com.mrcrayfish.guns.item.GunItem;
import com.quadavel.cgmbandits.entity.BanditEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BanditRenderer extends HumanoidMobRenderer<BanditEntity, HumanoidModel<BanditEntity>> {

    private static final ResourceLocation TEXTURE_GENERAL_A =
            new ResourceLocation("cgmbandits", "textures/entity/bandit/stalker-bandit-2.png");

    private static final ResourceLocation TEXTURE_GENERAL_B =
            new ResourceLocation("cgmbandits", "textures/entity/bandit/bandit.png");

    private static final ResourceLocation TEXTURE_R6 =
            new ResourceLocation("cgmbandits", "textures/entity/bandit/rainbow-six-bandit.png");

    private static final ResourceLocation TEXTURE_CS =
            new ResourceLocation("cgmbandits", "textures/entity/bandit/clear-sky-bandit.png");

    private static final ResourceLocation TEXTURE_SNIPER =
            new ResourceLocation("cgmbandits", "textures/entity/bandit/sniper.png");

    public BanditRenderer(EntityRendererProvider.Context context) {
        // The model is built from a vanilla model layer baked through the context, and 0.5f is the
        // shadow radius.
        super(context, new BanditModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    // Model that picks the arm pose from the held gun
    public static class BanditModel extends HumanoidModel<BanditEntity> {

        public BanditModel(ModelPart root) {
            super(root);
        }

        @Override
        public void m_6973_(BanditEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Force the correct arm pose based on the gun held
            if (entity.m_21205_().m_41720_() instanceof GunItem gunItem) {
                String path = ForgeRegistries.ITEMS.getKey(gunItem).m_135815_();

                // This is a substring match on the registry path, so the namespace doesn't matter.
                // A path such as heavy_pistol gets the CROSSBOW_HOLD pose, while assault_rifle or
                // any other gun name falls through to BOW_AND_ARROW.
                if (path.contains("pistol") || path.contains("mini_gun") || path.contains("machine_pistol")) {
                    this.f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
                } else {
                    this.f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
                }
            } else {
                // One model instance is shared by every bandit, so non-gun items and empty hands
                // reset the pose to EMPTY; otherwise the previous bandit's pose would carry over.
                this.f_102816_ = HumanoidModel.ArmPose.EMPTY;
            }

            // Run standard animation logic (which applies the pose we just set)
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }

    @Override
    public ResourceLocation m_5478_(BanditEntity entity) {
        // Variant 0 and any value outside 1 to 4, including negatives, fall to the default
        // texture, so an unexpected variant still renders.
        return switch (entity.getVariant()) {
            case 1 -> TEXTURE_GENERAL_B;
            case 2 -> TEXTURE_R6;
            case 3 -> TEXTURE_CS;
            case 4 -> TEXTURE_SNIPER;
            default -> TEXTURE_GENERAL_A;
        };
    }
}
