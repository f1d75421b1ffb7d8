// Stand-in of Minecraft for this mod.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Backed by java.util.Random, not Minecraft's own generators.
     */
    static RandomSource create() {
        return new Source();
    }

    int nextInt(int bound);

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    /** java.util.Random already has every method above. */
    final class Source extends Random implements RandomSource {
    }
}
