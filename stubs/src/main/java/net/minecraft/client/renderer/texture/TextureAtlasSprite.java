// Stand-in of Minecraft for this mod.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A texture on the atlas, by name. */
public record TextureAtlasSprite(ResourceLocation name) {
}
