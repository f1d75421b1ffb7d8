// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation;

/** An animation by name; the stand-in has no animation files, so it carries no keyframes or length. */
public record Animation(String name, Animation.LoopType loopType) {
    public enum LoopType {
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
