/*
 * Plays the Coleto theme as a looping sound on the records channel for one Coleto instance, with
 * no distance falloff. On every tick it checks that entity and stops once the boss dies or is
 * removed, so the music needs no separate stop call.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class ColetoMusicInstance extends AbstractTickableSoundInstance {

    private final Coleto boss;

    public ColetoMusicInstance(Coleto boss) {
        super(ModSounds.COLE_THEME.get(), SoundSource.RECORDS, SoundInstance.createUnseededRandom());
        this.boss = boss;
        // Looping with zero delay restarts the track as soon as it ends, so tick() is the only
        // place that ends playback.
        this.looping = true;
        this.delay = 0;
        this.volume = 2.0F;
        this.pitch = 1.0F;
        // NONE keeps the volume the same however far the listener is from the boss.
        this.attenuation = Attenuation.NONE;
    }


    @Override
    public void tick() {
        if (!boss.isAlive() || boss.isRemoved()) {
            this.stop();
        }
    }
}
