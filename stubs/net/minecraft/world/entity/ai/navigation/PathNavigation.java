// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    /** A Vec3 or an Entity; null once stopped. */
    public Object goal;
    public double speed;

    public boolean m_26519_(double x, double y, double z, double speed) {
        return moveTo(new Vec3(x, y, z), speed);
    }

    public boolean m_5624_(Entity entity, double speed) { return moveTo(entity, speed); }

    /**
     * Always true, unlike Minecraft, which fails when no path exists.
     */
    private boolean moveTo(Object goal, double speed) {
        this.goal = goal;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { goal = null; }
}
