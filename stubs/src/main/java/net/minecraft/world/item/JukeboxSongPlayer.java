// Stand-in of Minecraft for this mod.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class JukeboxSongPlayer {
    private ResourceKey<JukeboxSong> song;

    /** Plays the song, or stops if it is null. */
    public void play(ResourceKey<JukeboxSong> song) {
        this.song = song;
    }

    public boolean isPlaying() { return song != null; }
}
