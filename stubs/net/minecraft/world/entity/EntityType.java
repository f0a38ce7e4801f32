// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC).m_20712_("player");
    /**
     * Keeps the default 0.6 by 1.8 size, unlike Minecraft's iron golem, which is 1.4 by 2.7.
     */
    public static final EntityType<IronGolem> IRON_GOLEM = Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20712_("iron_golem");

    static {
        // Both types get the generic monster attributes, so an iron golem here has 20 health, not
        // the 100 it has in Minecraft.
        PLAYER.attributes = IRON_GOLEM.attributes = Monster.m_33035_().m_22265_();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private EntityFactory<T> factory;
    private String id;
    public MobCategory category;
    public float width = 0.6f, height = 1.8f;
    public int trackingRange = 5;
    public AttributeSupplier attributes;

    public T create(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type = new EntityType<>();

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            Builder<T> builder = new Builder<>();
            builder.type.factory = factory;
            builder.type.category = category;
            return builder;
        }

        public Builder<T> m_20699_(float width, float height) {
            type.width = width;
            type.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            type.trackingRange = range;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            type.id = id;
            return type;
        }
    }
}
