// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private double x, y, z;
    private float xRot, yRot;
    public boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() {}
    public void m_8119_() {}
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    /**
     * Writes only what m_7380_ adds, unlike Minecraft, which also saves position, motion, rotation
     * and UUID.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        this.m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) { this.m_7378_(tag); }

    public Level m_9236_() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + (type == null ? 0 : type.height * 0.85); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_20299_(float partialTicks) { return new Vec3(x, m_20188_(), z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public boolean m_6084_() { return !removed; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Spawns even an empty stack, and on the client, at the entity's exact position, unlike
     * Minecraft, which returns null for either case.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    @Override
    public String toString() {
        return String.format("%s(%.1f, %.1f, %.1f)", getClass().getSimpleName(), x, y, z);
    }
}
