// Stand-in for Minecraft.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public enum ArmPose { EMPTY, BOW_AND_ARROW, CROSSBOW_HOLD }

    public ArmPose f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {}

    /**
     * Empty here; Minecraft's poses head and limbs.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
}
