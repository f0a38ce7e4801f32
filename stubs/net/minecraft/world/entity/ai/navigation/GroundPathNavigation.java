// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation extends PathNavigation {
    /**
     * Ignored here; Minecraft's lets paths go through doors.
     */
    public void m_26477_(boolean canOpenDoors) {}
}
