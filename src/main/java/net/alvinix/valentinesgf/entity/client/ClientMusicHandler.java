/*
 * Starts Cupid boss music for the given boss only when no tracked instance is still playing, so
 * repeated calls don't restart it.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.minecraft.client.Minecraft;

public class ClientMusicHandler {
    /**
     * Shared by all calls; null until the first call starts music.
     */
    private static CupidMusicInstance currentMusic;

    public static void manageCupidMusic(CupidEntity boss) {
        Minecraft mc = Minecraft.getInstance();

        // Start music if not playing
        if (currentMusic == null || currentMusic.isStopped() || !mc.getSoundManager().isActive(currentMusic)) {
            currentMusic = new CupidMusicInstance(boss);
            mc.getSoundManager().play(currentMusic);
        }
    }
}
