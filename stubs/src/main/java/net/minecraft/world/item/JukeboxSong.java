// Stand-in of Minecraft for this mod.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** A song a jukebox plays; songs are data, known here only by their keys. */
public final class JukeboxSong {
    private JukeboxSong() {
    }

    /** The song of an item made jukebox playable. */
    public static Optional<ResourceKey<JukeboxSong>> fromStack(ItemStack stack) {
        return Optional.ofNullable(stack.getItem().jukeboxSong);
    }
}
