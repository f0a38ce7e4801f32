// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    protected int f_21364_;
    private final PathNavigation navigation = new GroundPathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.m_5776_()) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_()) {
            f_21346_.tick();
            f_21345_.tick();
        }
    }

    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    /**
     * Ignores the flag, unlike Minecraft, which stores it in synched data.
     */
    public void m_21561_(boolean aggressive) {}
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    /**
     * Returns spawnGroupData unchanged, unlike Minecraft, which also adds a random follow range
     * bonus and may make the mob left-handed.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData spawnGroupData, CompoundTag dataTag) {
        return spawnGroupData;
    }
}
