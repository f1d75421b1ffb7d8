// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;

/** A model's bones by name; the stand-in loads no model files, so a model has no bones. */
public class AnimationProcessor<T extends GeoAnimatable> {
    public GeoBone getBone(String boneName) {
        return null;
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
