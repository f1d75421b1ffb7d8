// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.keyframe.event.data.CustomInstructionKeyframeData;

/** Fired at an instruction keyframe of an animation file; the stand-in loads no animation files. */
public class CustomInstructionKeyframeEvent<T extends GeoAnimatable> {
    private final CustomInstructionKeyframeData keyframeData;

    public CustomInstructionKeyframeEvent(CustomInstructionKeyframeData keyframeData) {
        this.keyframeData = keyframeData;
    }

    public CustomInstructionKeyframeData getKeyframeData() {
        return keyframeData;
    }
}
