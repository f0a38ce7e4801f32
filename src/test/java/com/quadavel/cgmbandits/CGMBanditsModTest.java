/*
 * Tests the bandit mod end to end. load runs once before any test: it writes a config file, has
 * the host build both mods on the client side, and keeps the value the mod read. JUnit then gives
 * each test a fresh server-side level. Helpers place a bandit at the origin with a gun and a
 * player on the x axis, spawn bandits from a random source whose draws are all fixed, and tick the
 * level. Config values that a test sets are not reset afterwards.
 */
package com.quadavel.cgmbandits;

import static org.junit.jupiter.api.Assertions.*;

import com.mrcrayfish.guns.entity.MissileEntity;
import com.mrcrayfish.guns.entity.ProjectileEntity;
import com.mrcrayfish.guns.init.ModEffects;
import com.mrcrayfish.guns.item.GunItem;
import com.quadavel.cgmbandits.client.renderer.BanditRenderer;
import com.quadavel.cgmbandits.config.BanditConfig;
import com.quadavel.cgmbandits.entity.BanditEntity;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.MissingMappingsEvent.Mapping;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's jobs, with the mods loaded by the example host on the client. */
class CGMBanditsModTest {
    /**
     * A bare monster type of its own, used as the hostile mob in the targeting tests. It gets
     * attributes in load, because creating an entity from a type without them throws, as the
     * attribute test shows with an iron golem type.
     */
    private static final EntityType<Monster> ZOMBIE = EntityType.Builder.<Monster>m_20704_((type, level) -> new Monster(type, level) {},
            MobCategory.MONSTER).m_20712_("zombie");
    /**
     * Read in load while the written config file still exists, so the dedicated-server test can
     * check the file's value after the file is gone and other tests have set the option.
     */
    private static boolean monstersAttackBanditsFromFile;
    /**
     * JUnit builds a new instance for each test, so every test starts with its own empty level.
     * False makes it a server level; the client cases build theirs with true.
     */
    private final Level level = new Level(false);

    /**
     * Order matters here: the bandit type must still be unregistered, the config file must exist
     * before the host loads the mods, and the zombie type gets its attributes only after loading.
     */
    @BeforeAll
    static void load() throws Exception {
        // Getting the bandit before the host has loaded throws, which shows it is filled only
        // inside Host.load.
        assertThrows(NullPointerException.class, CGMBanditsMod.BANDIT::get);
        // Resolved against the working directory, giving config/cgmbandits-common.toml.
        Path config = Files.createDirectories(Path.of("config")).resolve("cgmbandits-common.toml");
        // Sets only monstersAttackBandits, to false, the opposite of the default of true that the
        // dedicated-server test sees.
        Files.writeString(config, "[AggroSettings]\nmonstersAttackBandits = false\n");
        Host.load(Dist.CLIENT);
        monstersAttackBanditsFromFile = BanditConfig.COMMON.monstersAttackBandits.get();
        // Deleted so that the later test which builds the mod again falls back to the defaults.
        Files.delete(config);
        ZOMBIE.attributes = Monster.m_33035_().m_22265_();
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** A bandit at the origin holding the gun, alone with a player at x = distance. */
    private BanditEntity bandit(String gun, double distance) {
        // Clearing first keeps the indices fixed: the bandit is entity 0 and the player entity 1,
        // which several tests read back with get(1).
        level.entities.clear();
        BanditEntity bandit = Host.add(CGMBanditsMod.BANDIT.get().create(level), 0, 1, 0);
        bandit.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(gun)));
        Host.add(new Player(level), distance, 1, 0);
        return bandit;
    }

    /** Spawns a bandit as an egg does, with every roll, pick and coin fixed. */
    private BanditEntity spawn(float roll, int pick) {
        // Every nextFloat returns roll, every nextInt returns pick whatever its bound, and every
        // nextBoolean gives false. For example, roll 0.07 gives variant 4 holding a heavy rifle.
        level.random = new RandomSource() {
            public float nextFloat() { return roll; }
            public int nextInt(int bound) { return pick; }
            public boolean nextBoolean() { return false; }
        };
        return (BanditEntity) Host.spawn(level, CGMBanditsMod.BANDIT.get(), 0, 1, 0);
    }

    private void setBlock(int x, int z, Block block) {
        // Walls go at y 2, the height the sight and shot tests use between a bandit and a player
        // standing at y 1.
        level.setBlock(new BlockPos(x, 2, z), block.defaultBlockState());
    }

    private void tick(int times) {
        for (int tick = 0; tick < times; tick++) {
            level.tick();
        }
    }

    @Test
    void registersTheBanditAndItsEgg() {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("cgmbandits:bandit"));
        assertSame(CGMBanditsMod.BANDIT.get(), type);
        // Comparing as one list makes a failure show all four values: the monster category, a size
        // of 0.6 by 1.95, and a tracking range of 8.
        assertEquals(List.of(MobCategory.MONSTER, 0.6f, 1.95f, 8), List.of(type.category, type.width, type.height, type.trackingRange));
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) item("cgmbandits:bandit_spawn_egg");
        assertEquals("cgmbandits:bandit cgmbandits:bandit_spawn_egg", ForgeRegistries.ENTITY_TYPES.getKey(type) + " " + ForgeRegistries.ITEMS.getKey(egg));
        // Even with a null tag, the egg must still give the bandit type.
        assertSame(type, egg.getType(null));
        assertEquals(List.of(0xFFFF00, 0x000000), List.of(egg.getColor(0), egg.getColor(1)));
    }

    @Test
    void banditsHaveTheirAttributesAndTypesWithoutAttributesCannotBeMade() {
        BanditEntity bandit = CGMBanditsMod.BANDIT.get().create(level);
        // The four attributes, in the order listed, must come out as 40, 0.25, 64 and 3.
        assertEquals(List.of(40.0, 0.25, 64.0, 3.0), Stream.of(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22277_, Attributes.f_22281_)
                .map(attribute -> bandit.m_21051_(attribute).getValue()).toList());
        // An iron golem type built with no attributes assigned makes create throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> EntityType.Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20712_("bare").create(level));
    }

    private boolean canSpawnAt(int y) {
        return SpawnPlacements.checkSpawnRules(CGMBanditsMod.BANDIT.get(), level, MobSpawnType.NATURAL, new BlockPos(0, y, 0), level.random);
    }

    @Test
    void banditsSpawnOnlyOnSolidGroundOutsidePeaceful() {
        // Stone at y 0 is solid ground under y 1 only. y 1 passes, y 2 stands over air and fails,
        // and peaceful difficulty fails even on the stone.
        level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState());
        assertTrue(canSpawnAt(1));
        assertFalse(canSpawnAt(2));
        level.difficulty = Difficulty.PEACEFUL;
        assertFalse(canSpawnAt(1));
    }

    @Test
    void theEggIsOfferedInTheSpawnEggTabOnly() {
        assertEquals(List.of(CGMBanditsMod.BANDIT_SPAWN_EGG.get()), Host.TABS.get(CreativeModeTabs.f_256731_));
        assertEquals(List.of(), Host.TABS.get(CreativeModeTabs.COMBAT));
    }

    @Test
    void theRendererPicksTheSkinByVariantAndTheArmPoseByGun() {
        BanditRenderer renderer = (BanditRenderer) Host.RENDERERS.get(CGMBanditsMod.BANDIT.get());
        BanditEntity bandit = CGMBanditsMod.BANDIT.get().create(level);
        // Indexed by variant, so variants 0 and 5 share the stalker-bandit-2 skin; each texture
        // must also be found on the classpath.
        String[] skins = {"stalker-bandit-2", "bandit", "rainbow-six-bandit", "clear-sky-bandit", "sniper", "stalker-bandit-2"};
        for (int variant = 0; variant < skins.length; variant++) {
            bandit.setVariant(variant);
            String path = renderer.m_5478_(bandit).m_135815_();
            assertEquals("textures/entity/bandit/" + skins[variant] + ".png", path);
            assertNotNull(getClass().getResource("/assets/cgmbandits/" + path));
        }
        // The pose depends only on the held item. The pistol and mini gun give the crossbow hold,
        // the shotgun the bow pose, and the silencer, which is not a gun, the empty pose. Each
        // entry sets the hand first, so the iteration order of Map.of does not matter.
        Map.of("cgm:pistol", ArmPose.CROSSBOW_HOLD, "cgm:mini_gun", ArmPose.CROSSBOW_HOLD,
                "cgm:shotgun", ArmPose.BOW_AND_ARROW, "cgm:silencer", ArmPose.EMPTY).forEach((gun, pose) -> {
            bandit.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(gun)));
            renderer.getModel().m_6973_(bandit, 0, 0, 0, 0, 0);
            assertEquals(pose, renderer.getModel().f_102816_, gun);
        });
    }

    @Test
    void aDedicatedServerAddsNoRendererAndTheConfigComesFromItsFileElseItsDefaults() {
        // False here came from the file written in load.
        assertFalse(monstersAttackBanditsFromFile);
        assertTrue(BanditConfig.COMMON.banditsAttackMonsters.get());
        // These two static settings are not restored, so tests that run after this one see the
        // dedicated-server dist and this bus.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        IEventBus modBus = FMLJavaModLoadingContext.get().modEventBus = new IEventBus();
        // Building the mod again on the fresh bus, with the config file deleted, resets
        // monstersAttackBandits to its default of true, which the last assertion checks.
        new CGMBanditsMod();
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        // On the dedicated server the mod adds no provider to the posted renderer event.
        modBus.post(event);
        assertTrue(event.providers.isEmpty());
        assertTrue(BanditConfig.COMMON.monstersAttackBandits.get());
    }

    @Test
    void oldWorldIdsAreRemappedOntoTheBanditAndItsEgg() {
        // The tacz_bandits ids for the egg and the bandit map onto this mod's egg and bandit.
        // bandit_gun has no counterpart and keeps a null target.
        Mapping<Item> egg = new Mapping<>(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("tacz_bandits:bandit_spawn_egg"));
        Mapping<Item> other = new Mapping<>(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("tacz_bandits:bandit_gun"));
        Mapping<EntityType<?>> bandit = new Mapping<>(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), new ResourceLocation("tacz_bandits:bandit"));
        MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(List.of(egg, other, bandit)));
        assertSame(CGMBanditsMod.BANDIT_SPAWN_EGG.get(), egg.target);
        assertNull(other.target);
        assertSame(CGMBanditsMod.BANDIT.get(), bandit.target);
    }

    @Test
    void monstersThatJoinHuntBanditsWhileTheConfigAllows() {
        BanditEntity bandit = Host.add(CGMBanditsMod.BANDIT.get().create(level), 0, 1, 0);
        Monster zombie = Host.add(ZOMBIE.create(level), 5, 1, 0);
        // With the option off, the zombie finds no target. Turning it on and calling m_8119_ again
        // makes it pick the bandit five blocks away, so the option is read when targeting runs,
        // not only when the zombie joins.
        BanditConfig.COMMON.monstersAttackBandits.set(false);
        zombie.m_8119_();
        assertNull(zombie.m_5448_());
        BanditConfig.COMMON.monstersAttackBandits.set(true);
        zombie.m_8119_();
        assertSame(bandit, zombie.m_5448_());
        // The bandit has 4 goals, while a zombie joining a client level, built with true, gets
        // none.
        assertEquals(4, bandit.f_21346_.goals().size());
        assertEquals(List.of(), Host.add(ZOMBIE.create(new Level(true)), 0, 1, 0).f_21346_.goals());
    }

    @Test
    void spawningRollsTheVariantAndArmsIt() {
        // Each row holds a fixed float roll, then the expected variant, gun and max health; pick
        // stays 3. Rolls 0.005, 0.05, 0.07 and 0.5 give variants 3, 2, 4 and 1.
        Object[][] rolls = {{0.005f, 3, "bazooka", 40f}, {0.05f, 2, "mini_gun", 50f}, {0.07f, 4, "heavy_rifle", 30f}, {0.5f, 1, "assault_rifle", 40f}};
        for (Object[] roll : rolls) {
            BanditEntity bandit = spawn((float) roll[0], 3);
            GunItem gun = (GunItem) bandit.m_21205_().m_41720_();
            CompoundTag tag = bandit.m_21205_().m_41784_();
            // Besides variant, gun and health, the held stack must be filled to the gun's max ammo
            // (5 for the heavy rifle), ignore ammo, and have a main hand drop chance of 0.
            assertEquals(List.of(roll[1], item("cgm:" + roll[2]), roll[3], gun.getGun().getGeneral().getMaxAmmo(), true, 0f),
                    List.of(bandit.getVariant(), gun, bandit.m_21223_(), tag.m_128451_("AmmoCount"), tag.get("IgnoreAmmo"),
                            bandit.dropChances.get(EquipmentSlot.MAINHAND)));
        }
    }

    private String attachments(float roll, int pick) {
        // With no Attachments tag the result is none. Otherwise it is the ids of the filled slots,
        // in scope, barrel, stock, under-barrel order, joined by spaces.
        CompoundTag tag = (CompoundTag) spawn(roll, pick).m_21205_().m_41784_().get("Attachments");
        return tag == null ? "none" : Stream.of("Scope", "Barrel", "Stock", "Under_Barrel").filter(tag::m_128441_)
                .map(slot -> ((CompoundTag) tag.get(slot)).get("id")).map(String::valueOf).collect(Collectors.joining(" "));
    }

    @Test
    void attachmentsFollowTheWeaponAndTheConfig() {
        BanditConfig.COMMON.enableAttachments.set(true);
        // A chance of 1.0 leaves the weapon and pick to decide. The assault rifle from roll 0.5
        // takes all four attachments with pick 3, scope and silencer with pick 1, and silencer and
        // stock with pick 0. The bazooka from roll 0.005 takes none.
        BanditConfig.COMMON.attachmentChance.set(1.0);
        assertEquals("cgm:medium_scope cgm:silencer cgm:light_stock cgm:light_grip", attachments(0.5f, 3));
        assertEquals("cgm:medium_scope cgm:silencer", attachments(0.5f, 1));
        assertEquals("cgm:silencer cgm:light_stock", attachments(0.5f, 0));
        assertEquals("none", attachments(0.005f, 0));
        // With attachments disabled, the roll and pick that filled every slot give none. Both
        // settings stay as set for later tests.
        BanditConfig.COMMON.enableAttachments.set(false);
        assertEquals("none", attachments(0.5f, 3));
    }

    @Test
    void anEmptiedHandIsRearmedOnTheServerOnly() {
        // Roll 0.07 makes variant 4, whose gun is the heavy rifle. After the hand is emptied, one
        // m_8119_ puts the same gun back.
        BanditEntity bandit = spawn(0.07f, 0);
        bandit.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        bandit.m_8119_();
        assertEquals(item("cgm:heavy_rifle"), bandit.m_21205_().m_41720_());
        // A bandit in a client level, built with true, keeps its empty hand.
        BanditEntity onClient = CGMBanditsMod.BANDIT.get().create(new Level(true));
        onClient.m_8119_();
        assertTrue(onClient.m_21205_().m_41619_());
    }

    @Test
    void theVariantIsSavedAndLoadedWithItsHealth() {
        // Variant 4, with health lowered to 12 of its 30, must come back with both values after
        // saving and loading into a fresh bandit.
        BanditEntity bandit = spawn(0.07f, 0);
        bandit.m_21153_(12f);
        CompoundTag saved = bandit.saveWithoutId(new CompoundTag());
        BanditEntity loaded = CGMBanditsMod.BANDIT.get().create(level);
        loaded.load(saved);
        assertEquals(List.of(4, 12f, 30f), List.of(loaded.getVariant(), loaded.m_21223_(), loaded.getMaxHealth()));
        loaded = CGMBanditsMod.BANDIT.get().create(level);
        // A tag with no saved variant loads variant 0.
        loaded.load(new CompoundTag());
        assertEquals(0, loaded.getVariant());
    }

    /** Whether a bandit, beside another bandit, targets the prey. */
    private boolean targets(LivingEntity prey) {
        // The entities are the bandit at 0, another bandit at x 2, the prey at x 8 and the player
        // at x 80. The nearest bandit must be passed over, and the far player must lose out to the
        // prey, for this to return true.
        BanditEntity bandit = bandit("cgm:pistol", 80);
        Host.add(CGMBanditsMod.BANDIT.get().create(level), 2, 1, 0);
        Host.add(prey, 8, 1, 0);
        bandit.m_8119_();
        return bandit.m_5448_() == prey;
    }

    @Test
    void banditsTargetPlayersGolemsAndMonstersButNeverBandits() {
        // With banditsAttackMonsters off, players and iron golems are still targeted but the
        // zombie is not. Turning it on makes the zombie a target.
        BanditConfig.COMMON.banditsAttackMonsters.set(false);
        assertTrue(targets(new Player(level)));
        assertTrue(targets(new IronGolem(EntityType.IRON_GOLEM, level)));
        assertFalse(targets(ZOMBIE.create(level)));
        BanditConfig.COMMON.banditsAttackMonsters.set(true);
        assertTrue(targets(ZOMBIE.create(level)));
    }

    @Test
    void banditsSeeThroughGlassButNotStoneUnlessTheyHoldALauncher() {
        BanditEntity bandit = bandit("cgm:pistol", 8);
        Entity player = level.entities.get(1);
        // The glass at x 4 stands between the bandit at 0 and the player at 8.
        setBlock(4, 0, Blocks.GLASS);
        assertTrue(bandit.m_142582_(player));
        setBlock(4, 0, Blocks.STONE);
        assertFalse(bandit.m_142582_(player));
        // With either launcher, the bandit sees the player through the stone.
        for (String launcher : List.of("cgm:bazooka", "cgm:grenade_launcher")) {
            bandit.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(launcher)));
            assertTrue(bandit.m_142582_(player));
        }
    }

    private ProjectileEntity shotOf(String gun) {
        bandit(gun, 8).performShoot((LivingEntity) level.entities.get(1));
        // The newest entity is taken as the shot. The result is null when it is not a projectile,
        // as when nothing was fired.
        return level.entities.get(level.entities.size() - 1) instanceof ProjectileEntity shot ? shot : null;
    }

    @Test
    void aShotTurnsToTheTargetBreaksTheGlassAndFiresTheGunsProjectile() {
        List<String> log = new ArrayList<>();
        // Captures the level's log lines, which include the fire sound.
        level.log = log::add;
        setBlock(4, 0, Blocks.GLASS);
        ProjectileEntity shot = shotOf("cgm:shotgun");
        // The shotgun's shot broke the glass at x 4, so the later shots in this test meet no
        // glass.
        assertTrue(level.m_8055_(new BlockPos(4, 2, 0)).isAir());
        // Turning toward the player on the positive x axis gives a yaw of -90 degrees.
        assertEquals(-90, shot.shooter.m_146908_(), 1e-3);
        assertSame(shot.shooter.m_21205_(), shot.weapon);
        // Extra damage depends on the gun: 7.5 for the shotgun, -1.5 for the pistol and 0 for the
        // machine pistol.
        assertEquals(7.5f, shot.additionalDamage);
        assertTrue(log.stream().anyMatch(line -> line.startsWith("sound cgm:item.shotgun.fire")));
        assertTrue(shot.shooter.swinging);
        assertEquals(-1.5f, shotOf("cgm:pistol").additionalDamage);
        assertEquals(0f, shotOf("cgm:machine_pistol").additionalDamage);
        assertInstanceOf(MissileEntity.class, shotOf("cgm:bazooka"));
        // Stone at x 0, z 2, beside the bandit, leaves the bazooka firing no projectile.
        setBlock(0, 2, Blocks.STONE);
        assertNull(shotOf("cgm:bazooka"));
    }

    /** The tick of the first shot, then each delay after a shot, rounded down to 5 above 10. */
    private List<Integer> delays(String gun, int shots) {
        bandit(gun, 10);
        List<Integer> delays = new ArrayList<>();
        for (int tick = 1, last = 0; delays.size() < shots; tick++) {
            int before = level.entities.size();
            level.tick();
            // A tick that adds any entities counts as one shot, however many it adds.
            if (level.entities.size() > before) {
                // A gap counts the ticks strictly between two shots: shots at ticks 5 and 21 give
                // 5, then 21 - 5 - 1 = 15.
                int delay = tick - last - (last == 0 ? 0 : 1);
                // Rounding keeps long gaps stable: 17 becomes 15, while 2 stays 2.
                delays.add(delay > 10 ? delay - delay % 5 : delay);
                last = tick;
            }
        }
        return delays;
    }

    @Test
    void theShootGoalWaitsForSightThenKeepsEachGunsPace() {
        // Every gun waits 5 ticks before its first shot. The assault rifle fires four shots 2
        // ticks apart and then pauses about 30 ticks; the mini gun fires ten shots a tick apart
        // before its pause.
        assertEquals(List.of(5, 15), delays("cgm:pistol", 2));
        assertEquals(List.of(5, 30), delays("cgm:shotgun", 2));
        assertEquals(List.of(5, 80), delays("cgm:bazooka", 2));
        assertEquals(List.of(5, 45), delays("cgm:heavy_rifle", 2));
        assertEquals(List.of(5, 2, 2, 2, 30, 2), delays("cgm:assault_rifle", 6));
        assertEquals(List.of(5, 1, 1, 1, 1, 1, 1, 1, 1, 1, 30, 1), delays("cgm:mini_gun", 12));
    }

    @Test
    void lostSightFreezesTheDelayAndBlindnessStopsTheGoal() {
        BanditEntity bandit = bandit("cgm:pistol", 10);
        // Five ticks bring the first pistol shot, which is included in the count.
        tick(5);
        int shots = level.entities.size();
        setBlock(5, 0, Blocks.STONE);
        // Thirty ticks behind the wall are longer than the pistol's gap of 15 to 19 ticks. So no
        // shot in the next 19 ticks of sight shows that the delay did not run down while sight was
        // lost.
        tick(30);
        setBlock(5, 0, Blocks.AIR);
        tick(19);
        assertEquals(shots, level.entities.size());
        // With sight restored, the blinded effect still keeps the bandit from firing for 40 ticks.
        bandit.effects.add(ModEffects.BLINDED.get());
        tick(40);
        assertEquals(shots, level.entities.size());
    }

    /** Where the bandit heads after a tick (a spot as "x z", or the player) and how fast. */
    private String heading(String gun, int variant, double distance) {
        BanditEntity bandit = bandit(gun, distance);
        bandit.setVariant(variant);
        bandit.m_8119_();
        Object goal = bandit.m_21573_().goal;
        // Vec3 goals are rounded to whole x and z, and a null goal is returned without a speed.
        String to = goal instanceof Vec3 spot ? Math.round(spot.f_82479_) + " " + Math.round(spot.f_82481_) : goal == null ? "null" : "player";
        return goal == null ? to : to + " " + bandit.m_21573_().speed;
    }

    @Test
    void snipersAndBazookasKeepTheirRangeAndOthersCloseIn() {
        // Heavy rifle and bazooka bandits back off from a player at 10 to x -16, at speeds 1.2 and
        // 1.5. They hold still at 30 and approach at speed 1.0 at 40, while a pistol bandit
        // approaches even at 30.
        assertEquals("-16 0 1.2", heading("cgm:heavy_rifle", 4, 10));
        assertEquals("null", heading("cgm:heavy_rifle", 4, 30));
        assertEquals("player 1.0", heading("cgm:heavy_rifle", 4, 40));
        assertEquals("-16 0 1.5", heading("cgm:bazooka", 3, 10));
        assertEquals("null", heading("cgm:bazooka", 3, 30));
        assertEquals("player 1.0", heading("cgm:bazooka", 3, 40));
        assertEquals("player 1.0", heading("cgm:pistol", 0, 30));
        // Stone at x 0, z 4 turns the bazooka bandit's move at 30 into a move to z -6 at speed
        // 1.5.
        setBlock(0, 4, Blocks.STONE);
        assertEquals("0 -6 1.5", heading("cgm:bazooka", 3, 30));
    }

    @Test
    void aDeadBanditDropsACopyOfItsGunByTheConfiguredChance() {
        // A chance of 1.0 must drop the gun as entity 2, after the bandit and the player, as a
        // stack separate from the one still held.
        BanditConfig.COMMON.dropChance.set(1.0);
        BanditEntity bandit = bandit("cgm:pistol", 8);
        bandit.die(new DamageSource());
        ItemEntity drop = (ItemEntity) level.entities.get(2);
        assertEquals(item("cgm:pistol"), drop.stack.m_41720_());
        assertNotSame(bandit.m_21205_(), drop.stack);
        // With a chance of 0 nothing drops, leaving only the new bandit and its player.
        BanditConfig.COMMON.dropChance.set(0.0);
        bandit("cgm:pistol", 8).die(new DamageSource());
        assertEquals(2, level.entities.size());
    }
}
