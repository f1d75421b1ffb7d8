// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.levelgen.structure;

/** A kind of structure; the stand-in places structures by tag on the ServerLevel. */
public abstract class Structure {
}
