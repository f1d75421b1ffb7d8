// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Sync registration; the stand-in has no network, so there is nothing to do. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
