// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

/** A mount whose rider's jump is handed to it (Player does so while riding it). */
public interface PlayerRideableJumping {
    void onPlayerJump(int jumpPower);

    boolean canJump();

    void handleStartJump(int jumpPower);

    void handleStopJump();
}
