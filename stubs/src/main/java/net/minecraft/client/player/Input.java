// Stand-in of Minecraft for this mod.
package net.minecraft.client.player;

/** The movement keys of the local player; the host (the keyboard) sets them before a tick. */
public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
    public boolean shiftKeyDown;

    public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
    }
}
