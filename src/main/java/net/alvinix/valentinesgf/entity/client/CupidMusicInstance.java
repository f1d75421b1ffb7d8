/*
 * Loops the Cupid theme on the records channel at volume 2 with no distance falloff while the
 * given CupidEntity lives. tick() runs on each sound tick and stops playback once the entity is
 * dead or removed.
 */
package net.alvinix.valentinesgf.entity.client;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class CupidMusicInstance extends AbstractTickableSoundInstance {

    private final CupidEntity boss;

    public CupidMusicInstance(CupidEntity boss) {
        super(ModSounds.CUPID_THEME.get(), SoundSource.RECORDS, SoundInstance.createUnseededRandom());
        this.boss = boss;
        // With looping on and no delay the track never ends by itself, so stopping depends on the
        // sound manager still ticking this instance.
        this.looping = true;
        this.delay = 0;
        this.volume = 2.0F;
        this.pitch = 1.0F;
        this.attenuation = Attenuation.NONE;
    }


    @Override
    public void tick() {
        if (!boss.isAlive() || boss.isRemoved()) {
            this.stop();
        }
    }
}
