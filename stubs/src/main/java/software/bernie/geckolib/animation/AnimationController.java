// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.keyframe.event.CustomInstructionKeyframeEvent;

/**
 * Runs its state handler each frame. The stand-in has no animation files, so an animation has no length:
 * a PLAY_ONCE stage ends at the frame after the one that played it; LOOP and HOLD_ON_LAST_FRAME go on.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    /**
     * This handler is stored but never called, whereas GeckoLib calls it at custom instruction
     * keyframes read from animation files.
     */
    protected CustomKeyframeHandler<T> customKeyframeHandler;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected State animationState = State.STOPPED;
    private int stage;
    private int framesPlayed;

    /**
     * The animatable and transitionTickTime are ignored, so animations switch at once, whereas
     * GeckoLib blends into a new animation over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> customKeyframeHandler) {
        this.customKeyframeHandler = customKeyframeHandler;
        return this;
    }

    public State getAnimationState() {
        return animationState;
    }

    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
        } else if (!rawAnimation.equals(currentRawAnimation)) {
            currentRawAnimation = rawAnimation;
            startStage(0);
        }
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        currentRawAnimation = null;
        currentAnimation = null;
        return true;
    }

    public void stop() {
        animationState = State.STOPPED;
        currentAnimation = null;
        currentRawAnimation = null;
    }

    /** Host: one animation frame of this controller. */
    public void process(AnimationState<T> state) {
        if (currentAnimation != null && currentAnimation.loopType() == Animation.LoopType.PLAY_ONCE && framesPlayed > 0) {
            List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
            if (stage + 1 < stages.size()) {
                startStage(stage + 1);
            } else {
                animationState = State.STOPPED;
                currentAnimation = null;
                if (currentRawAnimation == triggeredAnimation) triggeredAnimation = null;
            }
        }
        state.withController(this);
        if (triggeredAnimation != null) {
            setAnimation(triggeredAnimation);
        } else if (stateHandler.handle(state) == PlayState.STOP) {
            stop();
        }
        if (currentAnimation != null) framesPlayed++;
    }

    private void startStage(int index) {
        RawAnimation.Stage s = currentRawAnimation.getAnimationStages().get(index);
        stage = index;
        framesPlayed = 0;
        currentAnimation = new AnimationProcessor.QueuedAnimation(new Animation(s.animationName(), s.loopType()), s.loopType());
        animationState = State.RUNNING;
    }

    /**
     * Only two states exist here, whereas GeckoLib also has TRANSITIONING and PAUSED.
     */
    public enum State {
        RUNNING,
        STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface CustomKeyframeHandler<A extends GeoAnimatable> {
        void handle(CustomInstructionKeyframeEvent<A> event);
    }
}
