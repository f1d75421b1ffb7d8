// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    /** Creative mode: items are not used up. */
    public boolean instabuild;
}
