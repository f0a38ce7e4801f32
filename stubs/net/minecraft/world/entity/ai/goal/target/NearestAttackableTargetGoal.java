// Stand-in for Minecraft: targets the nearest living entity of a class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * Ignores randomInterval and mustReach, so the search runs every tick, unlike Minecraft, which
     * searches about once per randomInterval ticks.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        this.predicate = predicate;
    }

    @Override
    public boolean m_8036_() {
        double range = mob.m_21051_(Attributes.f_22277_).getValue();
        target = mob.m_9236_().entities.stream()
                .filter(e -> e != mob && targetType.isInstance(e) && e.m_6084_() && mob.m_20280_(e) <= range * range)
                .map(targetType::cast)
                .filter(e -> (predicate == null || predicate.test(e)) && (!mustSee || mob.m_142582_(e)))
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        // Unlike Minecraft, no range check is made to keep the target.
        return mob.m_5448_() != null && mob.m_5448_().m_6084_();
    }

    @Override
    public void m_8056_() { mob.setTarget(target); }

    @Override
    public void m_8041_() { mob.setTarget(null); }
}
