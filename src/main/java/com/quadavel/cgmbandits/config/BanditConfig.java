/*
 * Defines the common config spec for bandit aggression, weapon drops and gun attachments. It is
 * built once in a static block that yields both the spec registered by the mod and the Common
 * holder read at runtime. Each field is a live handle whose get() returns the currently loaded
 * value.
 */
package com.quadavel.cgmbandits.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class BanditConfig {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure runs the Common constructor against the builder and returns the holder and the
        // finished spec as a pair, so both always describe the same entries.
        Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue banditsAttackMonsters;
        public final ForgeConfigSpec.BooleanValue monstersAttackBandits;
        public final ForgeConfigSpec.DoubleValue dropChance;
        public final ForgeConfigSpec.BooleanValue enableAttachments;
        public final ForgeConfigSpec.DoubleValue attachmentChance;

        public Common(ForgeConfigSpec.Builder builder) {
            // Every entry below, including the drop and attachment options, sits in the
            // AggroSettings section until pop closes it.
            builder.push("AggroSettings");

            banditsAttackMonsters = builder
                    .comment("If true, Bandits will attack other hostile mobs (Monsters).")
                    .define("banditsAttackMonsters", true);

            monstersAttackBandits = builder
                    .comment("If true, other hostile mobs (Monsters) will attack Bandits.")
                    .define("monstersAttackBandits", true);

            // The range check rejects file values outside 0.0 to 1.0, so a chance can never go
            // past certain or below never.
            dropChance = builder
                    .comment("Chance for bandits to drop their weapon on death (0.0 to 1.0). Default is 0.05 (5%).")
                    .defineInRange("dropChance", 0.05, 0.0, 1.0);

            enableAttachments = builder
                    .comment("If true, bandits have a chance to spawn with attachments on their guns.")
                    .define("enableAttachments", true);

            attachmentChance = builder
                    .comment("Chance for a bandit to spawn with an attachment per slot (0.0 to 1.0). Default is 0.2 (20%).")
                    .defineInRange("attachmentChance", 0.2, 0.0, 1.0);

            builder.pop();
        }
    }
}
