// Stand-in of Minecraft for this mod.
package net.minecraft.world.flag;

/** The set of enabled features; the stand-in has one game with all of them. */
public final class FeatureFlagSet {
}
