package net.alvinix.valentinesgf.entity.custom;

import java.util.WeakHashMap;

import net.alvinix.valentinesgf.client.CupidFlyingSoundInstance;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;

public class CupidClientSoundHandler {

    // Usamos WeakHashMap para limpiar memoria automáticamente cuando el Cupido deja de existir
    private static final WeakHashMap<CupidEntity, CupidFlyingSoundInstance> FLYING_SOUNDS = new WeakHashMap<>();

    public static void tickSound(CupidEntity cupid, SoundEvent sound) {
        CupidFlyingSoundInstance currentSound = FLYING_SOUNDS.get(cupid);

        boolean shouldPlay = cupid.isAlive() && cupid.isFlying() && !cupid.onGround();

        // Si debe sonar y NO tiene sonido o el anterior se detuvo -> Crear nuevo
        if (shouldPlay && (currentSound == null || currentSound.isStopped())) {
            currentSound = new CupidFlyingSoundInstance(cupid, sound);
            FLYING_SOUNDS.put(cupid, currentSound);
            Minecraft.getInstance().getSoundManager().play(currentSound);
        }

    }
}
