/*
 * A looping sound that follows a flying cupid each tick. It stops for good once the cupid lands,
 * dies or is removed.
 */
package net.alvinix.valentinesgf.client;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class CupidFlyingSoundInstance extends AbstractTickableSoundInstance {

    private final CupidEntity cupid;

    public CupidFlyingSoundInstance(CupidEntity cupid, SoundEvent flySound) {

        super(flySound, SoundSource.HOSTILE, RandomSource.create());

        this.cupid = cupid;
        this.looping = true;
        this.delay = 0;
        this.volume = 3.0f;
        this.pitch = 1.0f;

        // The position is set here so the sound starts at the cupid before the first tick runs.
        this.x = cupid.getX();
        this.y = cupid.getY();
        this.z = cupid.getZ();
    }

    @Override
    public void tick() {
        if (cupid.isRemoved() || !cupid.isAlive()) {
            this.stop();
            return;
        }

        // The position is tracked only while the cupid is airborne; landing stops the instance
        // permanently, so a later flight needs a new instance.
        if (cupid.isFlying() && !cupid.onGround()) {
            this.x = cupid.getX();
            this.y = cupid.getY();
            this.z = cupid.getZ();
        } else {
            this.stop();
        }
    }
}
