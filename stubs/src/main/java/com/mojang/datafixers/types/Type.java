// Stand-in of Mojang's libraries for this mod.
package com.mojang.datafixers.types;

/** A data fixer type; the stand-in never fixes data. */
public abstract class Type<A> {
}
