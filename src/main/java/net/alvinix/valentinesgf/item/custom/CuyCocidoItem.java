/*
 * Item rendered and animated by GeckoLib instead of a flat sprite. The constructor registers the
 * single shared item instance as a synced animatable. One controller keeps looping the "cuycocido"
 * clip. The client render hook builds a CuyCocidoRenderer on demand, and that renderer reads
 * geometry, texture and animation paths from CuyCocidoModel. The animation state for each rendered
 * instance lives in the cache field that GeckoLib reads through getAnimatableInstanceCache.
 */
package net.alvinix.valentinesgf.item.custom;

import java.util.function.Consumer;

import net.alvinix.valentinesgf.item.client.CuyCocidoRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CuyCocidoItem extends Item implements GeoItem {
    /**
     * GeckoLib stores controller and animation state here, keyed per animatable instance, and gets
     * it back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Static and shared by all stacks. The clip name has to exist in the animation file that
     * CuyCocidoModel points to.
     */
    private static final RawAnimation IDLE_ANIM =
            RawAnimation.begin().thenLoop("cuycocido");

    public CuyCocidoItem(Properties properties) {
        super(properties);
        // One Item object serves every stack, so the item registers as a singleton. Server-side
        // animation triggers then reach clients keyed by a per-stack id.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always sets the loop and continues, so the clip plays whenever the
        // item is rendered. The triggerable entry replays the same loop and is never fired in this
        // file. The 20 is the transition length in ticks.
        controllers.add(new AnimationController<>(this, "bow_controller", 20, state -> state.setAndContinue(IDLE_ANIM))
                .triggerableAnim("cuycocido", IDLE_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private CuyCocidoRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is created on the first request, not when the provider is built,
                // and the same object is returned after that.
                if (renderer == null) {
                    renderer = new CuyCocidoRenderer();
                }
                return renderer;
            }
        });
    }
}
