// Stand-in of Minecraft for this mod.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

/** Where providers write their files. */
public interface CachedOutput {
    /**
     * Minecraft's version also takes the data's hash; this one doesn't.
     */
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
