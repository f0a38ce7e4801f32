// Example host, not part of the mod: loads the mods as the game does, then runs a small world.
package host;

import com.mrcrayfish.guns.GunMod;
import com.quadavel.cgmbandits.CGMBanditsMod;
import com.quadavel.cgmbandits.entity.BanditEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new HashMap<>();
    public static final Map<EntityType<?>, HumanoidMobRenderer<?, ?>> RENDERERS = new HashMap<>();

    /** Loads the mods as Forge does, once per run. */
    public static void load(Dist dist) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        List<IEventBus> modBuses = new ArrayList<>();
        Consumer<Event> post = event -> modBuses.forEach(bus -> bus.post(event));
        // Forge finds mods by scanning for the Mod annotation; here the two mods are listed and
        // built in this order.
        for (Class<?> mod : List.of(GunMod.class, CGMBanditsMod.class)) {
            IEventBus modBus = new IEventBus();
            modBuses.add(modBus);
            FMLJavaModLoadingContext.get().modEventBus = modBus;
            ModLoadingContext.get().modId = mod.getAnnotation(Mod.class).value();
            mod.getConstructor().newInstance();
            for (Class<?> nested : mod.getDeclaredClasses()) {
                // Only classes nested in the mod class are checked, and the subscriber's dist and
                // mod id are ignored. Forge scans every annotated class of the mod and skips those
                // whose dists exclude the running side.
                Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : modBus).register(nested);
                }
            }
        }
        ForgeRegistries.ALL.forEach(registry -> post.accept(new RegisterEvent(registry)));
        post.accept(new EntityAttributeCreationEvent());
        post.accept(new SpawnPlacementRegisterEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            post.accept(event);
            TABS.put(tab, event.entries);
        }
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            post.accept(event);
            event.providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
        }
    }

    public static <E extends Entity> E add(E entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    /** As a spawn egg does. */
    public static Mob spawn(Level level, EntityType<?> type, double x, double y, double z) {
        Mob mob = (Mob) type.create(level);
        mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        return add(mob, x, y, z);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        load(Dist.CLIENT);
        Level level = new Level(false);
        level.setBlock(new BlockPos(6, 2, 0), Blocks.GLASS.defaultBlockState());
        int[] tick = {0};
        level.log = line -> System.out.println("tick " + tick[0] + ": " + line);
        add(new Player(level), 0.5, 1, 0.5);
        EntityType<?> banditType = ((ForgeSpawnEggItem) CGMBanditsMod.BANDIT_SPAWN_EGG.get()).getType(null);
        for (double[] at : new double[][] {{12.5, 0.5}, {-10.5, 6.5}, {0.5, 20.5}}) {
            BanditEntity bandit = (BanditEntity) spawn(level, banditType, at[0], 1, at[1]);
            System.out.printf("bandit variant %d with %s, health %.0f%n", bandit.getVariant(), ForgeRegistries.ITEMS.getKey(bandit.m_21205_().m_41720_()), bandit.m_21223_());
        }
        for (; tick[0] < 100; tick[0]++) {
            level.tick();
        }
    }
}
