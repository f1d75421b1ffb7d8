// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
