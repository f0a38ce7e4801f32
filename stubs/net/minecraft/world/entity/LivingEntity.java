// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    public final Set<MobEffect> effects = new HashSet<>();
    private float health;
    public float f_20883_, f_20885_;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("Entity " + type + " has no attributes");
        }
        type.attributes.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        this.health = getMaxHealth();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float getMaxHealth() { return (float) m_21051_(Attributes.f_22276_).getValue(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    @Override
    public void m_7380_(CompoundTag tag) { tag.putFloat("Health", health); }
    @Override
    public void m_7378_(CompoundTag tag) { if (tag.get("Health") instanceof Float saved) m_21153_(saved); }
    public RandomSource m_217043_() { return f_19796_; }
    public ItemStack m_21205_() { return mainHand; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public void m_6674_(InteractionHand hand) { swinging = true; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public boolean m_142582_(Entity other) {
        ClipContext context = new ClipContext(m_20299_(1.0F), other.m_20299_(1.0F), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        // Has no 128-block distance cutoff, unlike Minecraft, which returns false beyond it.
        return m_9236_().m_45547_(context).m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Unlike Minecraft, this sets health to zero and removes the entity at once, with no death
     * animation, and calls m_7472_ with looting 0 and recentlyHit true whatever the source.
     */
    public void die(DamageSource source) {
        health = 0;
        m_7472_(source, 0, true);
        removed = true;
    }

    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {}
}
