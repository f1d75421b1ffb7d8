// Stand-in of Minecraft for this mod.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Keeps what plays instead of playing it; a tickable sound is ticked and dropped once it stops. */
public class SoundManager {
    /** Host: the sounds playing now, in the order they started. */
    public final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!(sound instanceof TickableSoundInstance tickable && tickable.isStopped())) playing.add(sound);
    }

    public boolean isActive(SoundInstance sound) { return playing.contains(sound); }

    public void tick(boolean isGamePaused) {
        if (isGamePaused) return;
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.tick();
                if (tickable.isStopped()) playing.remove(sound);
            }
        }
    }
}
