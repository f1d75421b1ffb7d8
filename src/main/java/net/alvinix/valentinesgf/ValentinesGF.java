/*
 * Serves as the mod's entry point: the loader calls the constructor with the mod's own event bus
 * and container. The constructor hands each deferred registry to that bus, so their entries are
 * created when the registry events fire rather than here. It also registers a common config and
 * attaches the lifecycle listeners. Registering the instance on NeoForge.EVENT_BUS lets its
 * annotated instance methods receive game events. A nested client-only subscriber later binds
 * renderers to the registered entity types and providers to the registered particle types, once
 * those registries are filled.
 */
package net.alvinix.valentinesgf;

import com.mojang.logging.LogUtils;

import net.alvinix.valentinesgf.block.ModBlocks;
import net.alvinix.valentinesgf.block.entity.ModBlockEntities;
import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.client.ChocoBearRenderer;
import net.alvinix.valentinesgf.entity.client.ColetoRenderer;
import net.alvinix.valentinesgf.entity.client.ColetoSpearRenderer;
import net.alvinix.valentinesgf.entity.client.CupidRenderer;
import net.alvinix.valentinesgf.entity.client.CuyGiganteRenderer;
import net.alvinix.valentinesgf.entity.client.CuyRenderer;
import net.alvinix.valentinesgf.entity.client.DiegoGirlfriendEntityRenderer;
import net.alvinix.valentinesgf.entity.client.DualArrowRenderer;
import net.alvinix.valentinesgf.entity.client.IgnacioGirlfriendEntityRenderer;
import net.alvinix.valentinesgf.entity.client.InfectedSkeletonRenderer;
import net.alvinix.valentinesgf.entity.client.InfectedZombieRenderer;
import net.alvinix.valentinesgf.entity.client.LoveArrowRenderer;
import net.alvinix.valentinesgf.entity.client.WingedHeartEntityRenderer;
import net.alvinix.valentinesgf.event.ModAttachmentTypes;
import net.alvinix.valentinesgf.item.ModCreativeModeTabs;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.modarmor.ModArmorMaterials;
import net.alvinix.valentinesgf.particle.FeatherParticles;
import net.alvinix.valentinesgf.particle.HeartParticles;
import net.alvinix.valentinesgf.particle.MiniRedHeartParticles;
import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(ValentinesGF.MOD_ID)
public class ValentinesGF {
    /**
     * Also the namespace of every registered entry; ModBlockEntities repeats this value as a
     * literal, so changing it here means changing that literal too.
     */
    public static final String MOD_ID = "valentinesgf";

    public static final Logger LOGGER = LogUtils.getLogger();

    public ValentinesGF(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // The instance is registered rather than the class, so the non-static onServerStarting
        // below is picked up.
        NeoForge.EVENT_BUS.register(this);

        // Each call only attaches a deferred register to the mod bus. The entries themselves are
        // built later, when the bus fires the registry events, so none of them can be read through
        // their suppliers inside this constructor.
        ModCreativeModeTabs.register(modEventBus);

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);
        ModEffects.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        // These two expose the raw register field instead of a register helper, but attaching it
        // to the bus has the same effect.
        ModAttachmentTypes.ATTACHMENT_TYPES.register(modEventBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);

        modEventBus.addListener(this::addCreative);

        // A COMMON config is loaded on both the client and the server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {

    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    /**
     * Dist.CLIENT keeps this class from loading on a dedicated server, so the renderer classes it
     * references are never touched there. Bus.MOD makes its static annotated methods listen on the
     * mod bus.
     */
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Calling get() on the entity suppliers is possible here because registries are complete
         * by client setup. Each call pairs an entity type with a factory that receives a renderer
         * context.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Register entity renderers
            EntityRenderers.register(ModEntities.HEART.get(),
                    context -> new WingedHeartEntityRenderer(context));
            EntityRenderers.register(ModEntities.IGNOVIA.get(),
                    context -> new IgnacioGirlfriendEntityRenderer(context));
            EntityRenderers.register(ModEntities.DINOVIA.get(),
                    context -> new DiegoGirlfriendEntityRenderer(context));
            EntityRenderers.register(ModEntities.INFECTEDZOMBIE.get(),
                    context -> new InfectedZombieRenderer(context));
            EntityRenderers.register(ModEntities.INFECTEDSKELETON.get(),
                    context -> new InfectedSkeletonRenderer(context));
            EntityRenderers.register(ModEntities.COLETO.get(),
                    context -> new ColetoRenderer(context));
            EntityRenderers.register(ModEntities.COLETO_SPEAR.get(),
                    context -> new ColetoSpearRenderer(context));
            EntityRenderers.register(ModEntities.CUY.get(),
                    context -> new CuyRenderer(context));
            EntityRenderers.register(ModEntities.CUYGIGANTE.get(),
                    context -> new CuyGiganteRenderer(context));
            // The constructor reference is equivalent to the lambda form used in the lines above.
            EntityRenderers.register(ModEntities.CHOCOBEAR.get(),
                    ChocoBearRenderer::new);
            EntityRenderers.register(ModEntities.CUPID.get(), CupidRenderer::new);
            EntityRenderers.register(ModEntities.LOVE_ARROW.get(), LoveArrowRenderer::new);
            EntityRenderers.register(ModEntities.DUAL_ARROW.get(), DualArrowRenderer::new);
        }

        @SubscribeEvent
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            // registerSpriteSet hands each Provider constructor the sprite set the game loads for
            // that particle type, so all three types must already be registered in ModParticles.
            event.registerSpriteSet(ModParticles.HEART_PARTICLES.get(), HeartParticles.Provider::new);
            event.registerSpriteSet(ModParticles.MINI_HEART_PARTICLES.get(), MiniRedHeartParticles.Provider::new);
            event.registerSpriteSet(ModParticles.FEATHER_PARTICLES.get(), FeatherParticles.Provider::new);
        }
    }
}
