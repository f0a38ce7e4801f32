// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Does nothing; Minecraft's makes the mob turn toward the entity.
     */
    public void m_24960_(Entity entity, float maxYawChange, float maxPitchChange) {}
}
