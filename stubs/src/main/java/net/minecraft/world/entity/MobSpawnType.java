// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWNER, SPAWN_EGG, COMMAND, BREEDING
}
