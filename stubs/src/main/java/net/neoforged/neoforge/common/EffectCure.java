// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.common;

/** A way to cure mob effects (milk, a totem...); the stand-in's game has none. */
public final class EffectCure {
    private EffectCure() {
    }
}
