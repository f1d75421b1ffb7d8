// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.util;

public final class RenderUtil {
    /** The client's time in ticks (20 a second). */
    public static double getCurrentTick() {
        return System.nanoTime() / 5.0e7;
    }
}
