// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;

/** Holds a model's bones by name; the stand-in loads no model files, so a model has the bones registered here. */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public void registerGeoBone(GeoBone bone) {
        bones.put(bone.getName(), bone);
    }

    public GeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
