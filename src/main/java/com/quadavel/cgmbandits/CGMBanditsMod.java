/*
 * Registers the bandit entity type and its spawn egg through deferred registers, then adds mod-bus
 * listeners that supply the entity's attributes, its ground spawn placement, the egg's
 * creative-tab entry and, on the client only, the renderer. The constructor has to attach both
 * registers to the mod bus before those events fire, because each listener calls get() on the
 * registry objects. A nested game-bus subscriber gives each non-bandit monster that joins a level
 * a config-gated goal to target bandits. It also remaps missing item and entity ids in the
 * tacz_bandits namespace onto this mod's entries.
 */
package com.quadavel.cgmbandits;

import com.quadavel.cgmbandits.client.ClientModEvents;
import com.quadavel.cgmbandits.config.BanditConfig;
import com.quadavel.cgmbandits.entity.BanditEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod(CGMBanditsMod.MODID)
public class CGMBanditsMod {
    public static final String MODID = "cgmbandits";

    /**
     * Both registers fill lazily: the suppliers below run during the registry event, so BANDIT and
     * BANDIT_SPAWN_EGG can't be resolved with get() before then.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The supplier builds a MONSTER-category type from BanditEntity::new and only runs inside the
     * registry event, not when this class loads.
     */
    public static final RegistryObject<EntityType<BanditEntity>> BANDIT = ENTITY_TYPES.register("bandit",
            () -> EntityType.Builder.<BanditEntity>m_20704_(BanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("bandit"));

    /**
     * Takes the BANDIT registry object rather than its value, so the egg can be built while the
     * entity type is still unresolved; the two colors are a yellow base and black spots.
     */
    public static final RegistryObject<Item> BANDIT_SPAWN_EGG = ITEMS.register("bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(BANDIT, 0xFFFF00, 0x000000, new Item.Properties()));

    public CGMBanditsMod() {
        // Register Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BanditConfig.COMMON_SPEC);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Without these two calls nothing gets registered, and every get() in the listeners below
        // would fail.
        ENTITY_TYPES.register(modEventBus);
        ITEMS.register(modEventBus);

        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerSpawnPlacements);
        modEventBus.addListener(this::addCreative);

        // Checked so that the renderer class, which uses client-only rendering types, is only
        // linked on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ClientModEvents::registerRenderers);
        }
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // The attribute map comes from BanditEntity.createAttributes() and is bound to the
        // resolved bandit type here.
        event.put(BANDIT.get(), BanditEntity.createAttributes().m_22265_());
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // OR joins checkBanditSpawnRules with any predicate already registered for this type, so
        // the bandit can spawn on the ground if either one passes.
        event.register(BANDIT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BanditEntity::checkBanditSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only this one vanilla tab gets the egg; every other tab key is skipped.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(BANDIT_SPAWN_EGG.get());
        }
    }



    /**
     * Listens on the game bus rather than the mod bus, because level-join and missing-mapping
     * events are fired there.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            if (event.getLevel().m_5776_()) return;

            // Bandits are excluded so they never gain a goal against their own type. The goal runs
            // at priority 3 with a random check interval of 10, and it requires sight but not
            // reach. Its predicate reads the config on each target check, so toggling
            // monstersAttackBandits affects monsters already in the world.
            if (event.getEntity() instanceof Monster monster) {
                if (!(monster instanceof BanditEntity)) {
                    // Other monsters target bandits while the config allows it
                    monster.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(monster, BanditEntity.class, 10, true, false,
                            (entity) -> BanditConfig.COMMON.monstersAttackBandits.get()
                    ));
                }
            }
        }

        @SubscribeEvent
        public static void onMissingMappings(MissingMappingsEvent event) {
            // Only mappings in the tacz_bandits namespace are returned. For example,
            // tacz_bandits:bandit_spawn_egg is pointed at this mod's egg, and any other path is
            // left unhandled.
            for (MissingMappingsEvent.Mapping<Item> mapping : event.getMappings(ForgeRegistries.ITEMS.getRegistryKey(), "tacz_bandits")) {
                if (mapping.getKey().m_135815_().equals("bandit_spawn_egg")) {
                    mapping.remap(BANDIT_SPAWN_EGG.get());
                }
            }
            // The same remap is done for entity types: tacz_bandits:bandit becomes this mod's
            // bandit type, so saved entities with that id load as bandits.
            for (MissingMappingsEvent.Mapping<EntityType<?>> mapping : event.getMappings(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), "tacz_bandits")) {
                if (mapping.getKey().m_135815_().equals("bandit")) {
                    mapping.remap(BANDIT.get());
                }
            }
        }
    }
}
