// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;

/** Tells whether a resource exists: the game's own always do, others are looked up on the class path. */
public class ExistingFileHelper {
    public boolean exists(ResourceLocation loc, String pathSuffix, String pathPrefix) {
        if (loc.getNamespace().equals("minecraft")) return true;
        String path = "assets/" + loc.getNamespace() + "/" + pathPrefix + "/" + loc.getPath() + pathSuffix;
        return Thread.currentThread().getContextClassLoader().getResource(path) != null;
    }
}
