// Stand-in of Minecraft for this mod.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
