// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.common.data;

/** Handed to the mod's item model provider; the stand-in checks no files through it. */
public class ExistingFileHelper {
}
