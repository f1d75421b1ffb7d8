// Stand-in of Minecraft for this mod.
package net.minecraft.world.damagesource;

/**
 * Only the message id of Minecraft's damage type.
 */
public record DamageType(String msgId) {
}
