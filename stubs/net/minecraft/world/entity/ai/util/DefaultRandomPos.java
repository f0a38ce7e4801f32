// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /**
     * A fixed full-range spot, unlike Minecraft's random pick.
     */
    public static Vec3 m_148407_(Mob mob, int horizontalRange, int verticalRange, Vec3 awayFrom) {
        Vec3 away = mob.m_20182_().m_82546_(awayFrom);
        Vec3 spot = mob.m_20182_().m_82549_(new Vec3(away.f_82479_, 0, away.f_82481_).m_82541_().m_82490_(horizontalRange));
        boolean free = mob.m_9236_().m_8055_(BlockPos.containing(spot.f_82479_, spot.f_82480_, spot.f_82481_)).isAir();
        return free && away.length() > 0 ? spot : null;
    }
}
