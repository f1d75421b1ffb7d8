/*
 * Plays Coleto boss music, creating a new instance bound to the given boss only when the tracked
 * one is missing, stopped or inactive.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.minecraft.client.Minecraft;

public class ClientMusicHandlerColeto {

    /**
     * Static, so one tracked track serves every call.
     */
    private static ColetoMusicInstance currentMusic;

    public static void manageColetoMusic(Coleto boss) {
        Minecraft mc = Minecraft.getInstance();
        if (currentMusic == null || currentMusic.isStopped() || !mc.getSoundManager().isActive(currentMusic)) {
            currentMusic = new ColetoMusicInstance(boss);
            mc.getSoundManager().play(currentMusic);
        }
    }
}
