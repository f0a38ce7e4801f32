/*
 * Defines a hostile gun-carrying mob for the CGM gun mod, whose synced integer variant decides its
 * health and weapon. On spawn the variant is rolled and a gun is equipped. The gun gets ammo tags
 * and, if the config allows, random attachments. Whenever the main hand is empty, the same equip
 * routine runs again. The inner BanditShootGoal moves the bandit according to its weapon and
 * variant, counts how long the target stays visible through canSeeOrGlass, and then calls
 * performShoot. performShoot aims, breaks glass in the line of fire, spawns a bullet or missile
 * and plays the fire sound. The variant is saved and read under "BanditVariant", and BanditConfig
 * controls monster targeting, attachments and the death drop chance.
 */
package com.quadavel.cgmbandits.entity;

import com.mrcrayfish.guns.common.Gun;
import com.mrcrayfish.guns.entity.MissileEntity;
import com.mrcrayfish.guns.entity.ProjectileEntity;
import com.mrcrayfish.guns.init.ModEffects;
import com.mrcrayfish.guns.init.ModEntities;
import com.mrcrayfish.guns.item.GunItem;
import com.quadavel.cgmbandits.config.BanditConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class BanditEntity extends Monster {
    /**
     * Synced variant number, registered with a default of 0: 2 is the juggernaut (mini gun, 50
     * health), 3 the heavy (bazooka), 4 the sniper (heavy rifle, 30 health); every other value
     * gets a general weapon and 40 health.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(BanditEntity.class,
            EntityDataSerializers.f_135028_);

    // List of general purpose weapons for standard bandits
    private static final String[] GENERAL_WEAPONS = {
            "cgm:shotgun",
            "cgm:pistol",
            "cgm:machine_pistol",
            "cgm:assault_rifle"
    };

    public BanditEntity(EntityType<? extends BanditEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 60; // Experience dropped on death

        // Ensure ground navigation allows door opening
        if (this.m_21573_() instanceof GroundPathNavigation navigation) {
            // Only applies when the navigation is ground based; the OpenDoorGoal added at priority
            // 1 depends on this flag to path through doors.
            navigation.m_26477_(true);
        }
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence; BanditShootGoal claims MOVE and LOOK, so the stroll and
        // look goals at 5 and 6 only run while it is inactive.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));

        // Use a custom shoot goal that handles movement and shooting
        this.f_21345_.m_25352_(2, new BanditShootGoal(this));

        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Target choice goes from retaliation, to players, to iron golems, to other monsters.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        // The predicate skips other bandits and reads the config each time it is tested, so
        // changing banditsAttackMonsters takes effect without respawning bandits.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false,
                e -> e != null && !(e instanceof BanditEntity)
                        && BanditConfig.COMMON.banditsAttackMonsters.get()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The first override, 40, matches the default max health that setVariant applies.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Because the default is 0, a bandit that is created but not finalized as a spawn behaves
        // as a normal variant.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
        // The synced value is written on both sides, but health changes only on the server;
        // current health is refilled to the new maximum, so calling this on a damaged bandit heals
        // it.
        if (!this.m_9236_().m_5776_()) {
            // Update max health on variant change
            if (variant == 4) { // Sniper has lower health
                this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
                this.m_21153_(30.0F);
            } else if (variant == 2) { // Juggernaut has higher health
                this.m_21051_(Attributes.f_22276_).m_22100_(50.0D);
                this.m_21153_(50.0F);
            } else {
                this.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
                this.m_21153_(40.0F);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Same key that m_7378_ checks before restoring the variant.
        tag.m_128405_("BanditVariant", this.getVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, the variant stays at its default of 0.
        if (tag.m_128441_("BanditVariant")) {
            // Keep the saved health, which setVariant refills.
            float health = this.m_21223_();
            this.setVariant(tag.m_128451_("BanditVariant"));
            // Health is read before setVariant and written back after it; without this, every
            // reload would refill the bandit to full health.
            this.m_21153_(health);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Re-equip a weapon whenever the main hand is empty
        if (!this.m_9236_().m_5776_() && this.m_21205_().m_41619_()) {
            equipBanditWeapon(this.f_19796_);
        }
    }

    /**
     * Picks the gun id from the variant, builds the stack from the item registry, adds ammo and
     * attachment tags if the item is a GunItem, and puts it in the main hand.
     */
    private void equipBanditWeapon(RandomSource rand) {
        int variant = this.getVariant();
        String gunIdStr;

        if (variant == 2) {
            gunIdStr = "cgm:mini_gun"; // Juggernaut
        } else if (variant == 3) {
            gunIdStr = "cgm:bazooka"; // Heavy
        } else if (variant == 4) {
            gunIdStr = "cgm:heavy_rifle"; // Sniper
        } else {
            // nextInt on the list length yields an index from 0 to 3.
            gunIdStr = GENERAL_WEAPONS[rand.m_188503_(GENERAL_WEAPONS.length)];
        }

        ResourceLocation gunId = new ResourceLocation(gunIdStr);
        Item item = ForgeRegistries.ITEMS.getValue(gunId);
        ItemStack gunStack = new ItemStack(item);

        // If the id does not resolve to a GunItem, the stack is still equipped, but without ammo
        // tags or attachments.
        if (gunStack.m_41720_() instanceof GunItem gunItem) {
            // Give ammo: set AmmoCount to max so the bandit doesn't run dry
            CompoundTag tag = gunStack.m_41784_();
            tag.m_128405_("AmmoCount", gunItem.getGun().getGeneral().getMaxAmmo());
            tag.m_128379_("IgnoreAmmo", true);

            if (BanditConfig.COMMON.enableAttachments.get()) {
                // Each slot below rolls on its own against this chance with a float in [0,1); a
                // chance of 0 adds nothing and 1 adds every allowed slot, so with 0.25 an assault
                // rifle gets each of its four slots a quarter of the time.
                double chance = BanditConfig.COMMON.attachmentChance.get();
                CompoundTag attachments = new CompoundTag();

                // Scope
                if (rand.m_188501_() < chance && !gunIdStr.contains("shotgun") && !gunIdStr.contains("bazooka")) {
                    ResourceLocation scopeId = new ResourceLocation("cgm",
                            rand.m_188499_() ? "short_scope" : "medium_scope");
                    ItemStack scope = new ItemStack(ForgeRegistries.ITEMS.getValue(scopeId));
                    // Each attachment is stored as a compound written from its item stack, under
                    // the slot key.
                    attachments.m_128365_("Scope", scope.m_41739_(new CompoundTag()));
                }

                // Barrel (e.g. Silencer)
                if (rand.m_188501_() < chance && !gunIdStr.contains("bazooka")) {
                    ResourceLocation barrelId = new ResourceLocation("cgm", "silencer");
                    ItemStack barrel = new ItemStack(ForgeRegistries.ITEMS.getValue(barrelId));
                    attachments.m_128365_("Barrel", barrel.m_41739_(new CompoundTag()));
                }

                // Stock
                if (rand.m_188501_() < chance && !gunIdStr.contains("pistol") && !gunIdStr.contains("bazooka")) {
                    ResourceLocation stockId = new ResourceLocation("cgm", "light_stock");
                    ItemStack stock = new ItemStack(ForgeRegistries.ITEMS.getValue(stockId));
                    attachments.m_128365_("Stock", stock.m_41739_(new CompoundTag()));
                }

                // Grip (Under Barrel)
                if (rand.m_188501_() < chance && !gunIdStr.contains("pistol") && !gunIdStr.contains("bazooka") && !gunIdStr.contains("shotgun")) {
                    ResourceLocation gripId = new ResourceLocation("cgm", "light_grip");
                    ItemStack grip = new ItemStack(ForgeRegistries.ITEMS.getValue(gripId));
                    attachments.m_128365_("Under_Barrel", grip.m_41739_(new CompoundTag()));
                }

                // The Attachments tag is added only when at least one slot was filled.
                if (!attachments.m_128456_()) {
                    tag.m_128365_("Attachments", attachments);
                }
            }
        }

        this.m_21008_(InteractionHand.MAIN_HAND, gunStack);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F); // No default drop; the configured drop chance applies on death
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        // Thresholds are cumulative: below 0.01 is heavy, from 0.01 to 0.06 juggernaut, from 0.06
        // to 0.08 sniper, and the rest is split evenly between 0 and 1. For example, a roll of
        // 0.07 gives the sniper with 30 health.
        spawnGroupData = super.m_6518_(world, difficulty, spawnType, spawnGroupData, dataTag);
        RandomSource rand = world.m_213780_();

        // Roll for variant type
        float roll = rand.m_188501_();
        if (roll < 0.01f) { // 1% Heavy
            setVariant(3);
            this.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
            this.m_21153_(40.0F);
        } else if (roll < 0.06f) { // 5% Juggernaut
            setVariant(2);
            this.m_21051_(Attributes.f_22276_).m_22100_(50.0D);
            this.m_21153_(50.0F);
        } else if (roll < 0.08f) { // 2% Sniper
            setVariant(4);
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
            this.m_21153_(30.0F);
        } else { // 92% Normal bandits split randomly into variant 0 or 1
            setVariant(rand.m_188499_() ? 0 : 1);
            this.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
            this.m_21153_(40.0F);
        }

        // Must come after the variant is set, because equipBanditWeapon reads it; in the other
        // order, every bandit would be equipped as variant 0.
        equipBanditWeapon(rand);

        return spawnGroupData;
    }

    // Targets behind glass count as visible; bazooka and grenade launcher users always see their target
    @Override
    public boolean m_142582_(Entity entityIn) {
        // Only living targets use the custom rule; other entities fall through to the inherited
        // check.
        if (entityIn instanceof LivingEntity target) {
            ItemStack held = this.m_21205_();
            if (held.m_41720_() instanceof GunItem) {
                // Weapon type is matched on a substring of the registry path, so any gun whose
                // path contains these words is treated the same way.
                String id = ForgeRegistries.ITEMS.getKey(held.m_41720_()).m_135815_();
                if (id.contains("bazooka") || id.contains("grenade_launcher")) {
                    return true; // Bypass standard clip hit verification for unguided projectiles
                }
            }
            return this.canSeeOrGlass(target);
        }
        return super.m_142582_(entityIn);
    }

    public boolean canSeeOrGlass(LivingEntity target) {
        // The inherited check is tried first; the glass ray only runs when it fails.
        if (super.m_142582_(target)) {
            return true;
        }

        // If not physically visible, check if there's glass in the way
        ClipContext context = new ClipContext(
                this.m_20299_(1.0F),
                target.m_20299_(1.0F),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this);
        // Only the first block hit along the eye-to-eye ray is examined, so glass in front counts
        // as visible even if solid blocks lie further along; fluids are ignored.
        BlockHitResult result = this.m_9236_().m_45547_(context);
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = result.m_82425_();
            BlockState state = this.m_9236_().m_8055_(pos);
            return isGlassBlock(state);
        }

        return false;
    }

    public static boolean isGlassBlock(BlockState state) {
        // A block counts as glass if it has the block tag or if its registry path contains "glass"
        // or "pane", so a block such as tinted glass matches by name alone.
        String name = ForgeRegistries.BLOCKS.getKey(state.m_60734_()).m_135815_().toLowerCase();
        return state.m_204336_(BlockTags.f_13049_) ||
                name.contains("glass") ||
                name.contains("pane");
    }

    // Automates the firing of any CGM gun
    public void performShoot(LivingEntity target) {
        // Does nothing without a GunItem in hand; callers still reset their fire delay afterwards.
        ItemStack gunStack = this.m_21205_();
        if (!(gunStack.m_41720_() instanceof GunItem gunItem))
            return;

        // Get the modified gun representation to access stats like accuracy, range,
        // projectile data
        Gun modifiedGun = gunItem.getModifiedGun(gunStack);
        boolean isBazooka = ForgeRegistries.ITEMS.getKey(gunItem).m_135815_().contains("bazooka");

        // Bazooka: don't fire if a non-glass block is within 3 blocks in front
        if (isBazooka) {
            Vec3 eyePos = this.m_20299_(1.0F);
            Vec3 lookVec = this.m_20154_();
            // This uses the look vector from before the re-aim below, so the 3-block check follows
            // the bandit's previous facing; a non-glass hit returns before anything is spawned or
            // broken.
            Vec3 checkEnd = eyePos.m_82549_(lookVec.m_82490_(3.0));
            ClipContext checkContext = new ClipContext(
                    eyePos, checkEnd,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
            BlockHitResult checkResult = this.m_9236_().m_45547_(checkContext);
            if (checkResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = checkResult.m_82425_();
                BlockState state = this.m_9236_().m_8055_(pos);
                if (!isGlassBlock(state)) {
                    return;
                }
            }
        }

        // Break the glass block between us and the target
        ClipContext context = new ClipContext(
                this.m_20299_(1.0F),
                target.m_20299_(1.0F),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this);
        // Only the first block on the eye-to-eye ray is broken, and only if it is glass; this
        // happens before the projectile is spawned.
        BlockHitResult result = this.m_9236_().m_45547_(context);
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = result.m_82425_();
            if (isGlassBlock(this.m_9236_().m_8055_(pos))) {
                this.m_9236_().m_46953_(pos, true, this);
            }
        }

        // Any exception while aiming or spawning is printed and swallowed, so a failed shot
        // doesn't stop the goal's tick.
        try {
            // Face the target before firing so projectile spawns pointing at them
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20188_() - this.m_20188_();
            double dz = target.m_20189_() - this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // Pitch is the negative elevation angle; a target 10 blocks away horizontally and 10
            // higher gives atan2 = 45, so the pitch is -45.
            this.m_146926_((float) (-(Math.atan2(dy, horizontalDistance) * (180D / Math.PI))));
            // Subtracting 90 turns the atan2 angle into the entity yaw, where 0 faces +Z. Example:
            // a target straight along +Z (dx = 0, dz = 1) gives atan2 = 90, so yaw = 0.
            this.m_146922_((float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F);
            // Body and head rotation are set to the new yaw as well.
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            // Bazooka vs other projectiles
            ProjectileEntity bulletEntity;
            // Both projectile types are built from the same stack, item and modified gun stats;
            // only the entity type differs.
            if (isBazooka) {
                bulletEntity = new MissileEntity(
                        ModEntities.MISSILE.get(),
                        this.m_9236_(), this, gunStack, gunItem, modifiedGun);
            } else {
                bulletEntity = new ProjectileEntity(
                        ModEntities.PROJECTILE.get(),
                        this.m_9236_(), this, gunStack, gunItem, modifiedGun);
            }

            // Bind weapon to projectile
            bulletEntity.setWeapon(gunStack);

            String weaponPath = ForgeRegistries.ITEMS.getKey(gunItem).m_135815_();
            // "machine_pistol" is excluded explicitly because it also contains "pistol"; a shotgun
            // gets +7.5 damage, a plain pistol -1.5, and every other gun is unchanged.
            if (weaponPath.contains("shotgun")) {
                bulletEntity.setAdditionalDamage(7.5F);
            } else if (weaponPath.contains("pistol") && !weaponPath.contains("machine_pistol")) {
                bulletEntity.setAdditionalDamage(-1.5F);
            }

            this.m_9236_().m_7967_(bulletEntity);

            // Fire sound
            ResourceLocation fireSound = modifiedGun.getSounds().getFire();
            // Sound plays only if the gun defines one, at volume 5 with a pitch between 0.8 and
            // 1.2.
            if (fireSound != null) {
                SoundEvent event = SoundEvent.m_262824_(fireSound);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        event, SoundSource.HOSTILE, 5.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
            }

            // Play arm swing animation
            this.m_6674_(InteractionHand.MAIN_HAND);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean recentlyHit) {
        super.m_7472_(damageSource, lootingLevel, recentlyHit);
        float dropChance = BanditConfig.COMMON.dropChance.get().floatValue();
        // The drop chance at equip is 0, so this roll sets how often the gun drops; the copy keeps
        // its ammo and attachment tags.
        if (this.f_19796_.m_188501_() < dropChance) {
            ItemStack heldWeapon = this.m_21205_();
            if (heldWeapon.m_41720_() instanceof GunItem) {
                this.m_19983_(heldWeapon.m_41777_());
            }
        }
    }

    // Spawn only outside peaceful difficulty on a solid block
    public static boolean checkBanditSpawnRules(EntityType<? extends Monster> entityType, ServerLevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Both conditions look at the block directly below pos.
        return level.m_46791_() != Difficulty.PEACEFUL
                && level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_());
    }

    // Inner class for custom shooting AI
    private static class BanditShootGoal extends Goal {
        /**
         * attackDelay counts ticks until the next shot, seeTime counts consecutive ticks with the
         * target visible, and burstShots counts shots within the current automatic burst.
         */
        private final BanditEntity bandit;
        private int attackDelay = 0;
        private int seeTime = 0;
        private int burstShots = 0;

        public BanditShootGoal(BanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.bandit.m_5448_();
            // Fails if blinded or deafened
            if (this.bandit.m_21023_(ModEffects.BLINDED.get()) || this.bandit.m_21023_(ModEffects.DEAFENED.get())) {
                return false;
            }
            return target != null && target.m_6084_() && this.bandit.m_21205_().m_41720_() instanceof GunItem;
        }

        @Override
        public boolean m_8045_() {
            // Continuing uses the same test, so gaining an effect or losing the gun ends the goal
            // at once.
            return this.m_8036_();
        }

        @Override
        public void m_8056_() {
            this.bandit.m_21561_(true); // set aggressive while shooting
        }

        @Override
        public void m_8041_() {
            // burstShots is not reset here, so a partial burst carries over into the next
            // engagement.
            this.bandit.m_21561_(false);
            this.seeTime = 0;
            this.attackDelay = 0;
        }

        @Override
        public boolean m_183429_() {
            // Asking for every-tick updates makes all the delays below count real game ticks.
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target == null)
                return;

            this.bandit.m_21563_().m_24960_(target, 30.0F, 30.0F);

            // Squared distance; 1024 below equals 32 blocks squared.
            double distSq = this.bandit.m_20280_(target);
            boolean canSee = this.bandit.canSeeOrGlass(target);

            if (canSee) {
                this.seeTime++;
            } else {
                this.seeTime = 0;
            }

            boolean isBazooka = false;
            // Sniper is decided by the variant and bazooka by the held item; the bazooka branch
            // comes first, so a sniper holding a bazooka moves like a bazooka user.
            boolean isSniper = this.bandit.getVariant() == 4;
            ItemStack gun = this.bandit.m_21205_();
            if (gun.m_41720_() instanceof GunItem gunItem) {
                if (ForgeRegistries.ITEMS.getKey(gunItem).m_135815_().contains("bazooka")) {
                    isBazooka = true;
                }
            }

            // Bazooka: back away from a non-glass block within 6 blocks in front,
            // otherwise keep between 15 and 35 blocks from the target
            if (isBazooka) {
                Vec3 eyePos = this.bandit.m_20299_(1.0F);
                Vec3 lookVec = this.bandit.m_20154_();
                Vec3 checkEnd = eyePos.m_82549_(lookVec.m_82490_(6.0));
                ClipContext checkContext = new ClipContext(
                        eyePos, checkEnd,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.bandit);
                BlockHitResult checkResult = this.bandit.m_9236_().m_45547_(checkContext);
                boolean hasBlockInFront = checkResult.m_6662_() == HitResult.Type.BLOCK
                        && !isGlassBlock(this.bandit.m_9236_().m_8055_(checkResult.m_82425_()));

                if (hasBlockInFront) {
                    // Step backwards away from the block
                    Vec3 dirAway = new Vec3(-lookVec.f_82479_, 0.0D, -lookVec.f_82481_).m_82541_();
                    Vec3 backPos = this.bandit.m_20182_().m_82549_(dirAway.m_82490_(6.0));
                    this.bandit.m_21573_().m_26519_(backPos.f_82479_, this.bandit.m_20186_(), backPos.f_82481_, 1.5D);
                } else {
                    // Under 15 blocks the bandit retreats, over 35 it approaches, and in between
                    // it stops; for example, at 10 blocks it retreats.
                    double distance = Math.sqrt(distSq);
                    if (distance < 15.0D) {
                        // Asks DefaultRandomPos for a position using ranges 16 and 7 relative to
                        // the target; when that returns null, the fallback walks 6 blocks straight
                        // away from the target.
                        Vec3 backPos = DefaultRandomPos.m_148407_(this.bandit, 16, 7, target.m_20182_());
                        if (backPos != null) {
                            this.bandit.m_21573_().m_26519_(backPos.f_82479_, backPos.f_82480_, backPos.f_82481_, 1.5D);
                        } else {
                            Vec3 dirAway = this.bandit.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                            this.bandit.m_21573_().m_26519_(this.bandit.m_20185_() + dirAway.f_82479_ * 6.0,
                                    this.bandit.m_20186_(),
                                    this.bandit.m_20189_() + dirAway.f_82481_ * 6.0, 1.5D);
                        }
                    } else if (distance > 35.0D) {
                        this.bandit.m_21573_().m_5624_(target, 1.0D);
                    } else {
                        this.bandit.m_21573_().m_26573_();
                    }
                }
            } else if (isSniper) {
                // Sniper keeps distance!
                double distance = Math.sqrt(distSq);
                // Under 20 blocks the sniper retreats at 1.2, but with no fallback, so a null
                // position leaves its current path in place.
                if (distance < 20.0D) {
                    // Too close! Back off!
                    Vec3 backPos = DefaultRandomPos.m_148407_(this.bandit, 16, 7, target.m_20182_());
                    if (backPos != null) {
                        this.bandit.m_21573_().m_26519_(backPos.f_82479_, backPos.f_82480_, backPos.f_82481_, 1.2D);
                    }
                } else if (distance > 36.0D) {
                    // Too far! Approach!
                    this.bandit.m_21573_().m_5624_(target, 1.0D);
                } else {
                    // Within range, stand still and snipe
                    this.bandit.m_21573_().m_26573_();
                }
            } else if (distSq <= 1024.0D && canSee) { // Within 32 blocks and can see
                // Approach at normal speed
                this.bandit.m_21573_().m_5624_(target, 1.0D);
            } else if (canSee) {
                // Walk towards them to shoot
                this.bandit.m_21573_().m_5624_(target, 1.2D);
            } else {
                // Chase them using pathfinding
                this.bandit.m_21573_().m_5624_(target, 1.0D);
            }

            // attackDelay counts down only while the target has been seen for 5 ticks in a row; in
            // a fresh engagement it is 0, so the shot fires on the fifth visible tick.
            if (this.seeTime >= 5) { // Must see the target for 5 ticks before shooting
                if (this.attackDelay <= 0) {
                    // Shoot!
                    this.bandit.performShoot(target);

                    // Reset delay dynamically based on weapon type
                    int baseDelay = 15;

                    // Re-fetch the held gun after shooting
                    ItemStack currentGun = this.bandit.m_21205_();
                    if (currentGun.m_41720_() instanceof GunItem curGunItem) {
                        String id = ForgeRegistries.ITEMS.getKey(curGunItem).m_135815_();
                        // Mini gun bursts are 10 shots, machine pistol and assault rifle bursts 4;
                        // for an assault rifle, shots 1 to 3 set the delay to 2, and the 4th
                        // brings burstShots to 4, resets it and sets a 30 pause.
                        if (id.contains("mini_gun") || id.contains("machine_pistol") || id.contains("assault_rifle")) {
                            this.burstShots++;
                            int shotsPerBurst = id.contains("mini_gun") ? 10 : 4; // How many shots before a quick pause
                            if (this.burstShots >= shotsPerBurst) {
                                this.burstShots = 0;
                                baseDelay = 30; // Breathing pause
                            } else {
                                baseDelay = id.contains("mini_gun") ? 1 : 2; // Very rapid automatic bursts
                            }
                        } else {
                            this.burstShots = 0; // Reset burst on non-auto weapons
                            // Checked in order: plain pistols keep 15, shotguns 30, bazookas 80,
                            // and any other id containing "rifle" 45; unmatched guns keep 15.
                            // assault_rifle never reaches this branch. A bazooka shot that
                            // performShoot cancels still waits the full delay.
                            if (id.contains("pistol")) {
                                baseDelay = 15;
                            } else if (id.contains("shotgun")) {
                                baseDelay = 30;
                            } else if (id.contains("bazooka")) {
                                baseDelay = 80;
                            } else if (id.contains("heavy_rifle") || id.contains("rifle")) {
                                baseDelay = 45;
                            }
                        }
                    }

                    // Add random variance to delay to make it feel natural
                    this.attackDelay = baseDelay + (baseDelay > 10 ? this.bandit.m_217043_().m_188503_(2) : 0);
                } else {
                    this.attackDelay--;
                }
            }
        }
    }
}
