// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

/** Where a mob may stand when it spawns. */
public interface SpawnPlacementType {
}
