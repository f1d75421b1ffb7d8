// Stand-in of Minecraft for this mod.
package net.minecraft.client.renderer;

/** Draws items with a custom renderer; the stand-in draws nothing. */
public class BlockEntityWithoutLevelRenderer {
}
