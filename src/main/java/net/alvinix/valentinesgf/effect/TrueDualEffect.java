/*
 * Keeps each bearer's UUID in EffectTracker.LINKED_ENTITIES for as long as the effect ticks, which
 * is how the damage handler finds the linked group. On a server level it also sends a mini heart
 * particle every 15 ticks and, for players, plays the smitten sound every 80 ticks. Ticking
 * happens every tick because shouldApplyEffectTickThisTick always returns true.
 */
package net.alvinix.valentinesgf.effect;

import net.alvinix.valentinesgf.event.EffectTracker;
import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class TrueDualEffect extends MobEffect {


    protected TrueDualEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {


        // This runs before the server check, so the UUID is added on every tick on whichever side
        // ticks the effect.
        EffectTracker.LINKED_ENTITIES.add(entity.getUUID());

        if (entity.level() instanceof ServerLevel serverLevel) {

            // tickCount rises once per tick, so one particle goes out every 15 ticks, about every
            // three quarters of a second.
            if (entity.tickCount % 15 == 0) {

                // Each offset is a random value in [0,1) minus 0.5, times a size. So x and z stay
                // within half the box width of the centre, and y stays within a quarter of the
                // body height of the eyes.
                double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5D) * entity.getBbWidth();
                double y = entity.getEyeY() + (entity.getRandom().nextDouble() - 0.5D) * (entity.getBbHeight() * 0.5D);
                double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5D) * entity.getBbWidth();


                serverLevel.sendParticles(
                        ModParticles.MINI_HEART_PARTICLES.get(),
                        x, y, z,
                        1,
                        0.0D, 0.0D, 0.0D,
                        0.05D
                );
            }

            if (entity instanceof net.minecraft.server.level.ServerPlayer player) {
                MobEffectInstance effectInstance = player.getEffect(ModEffects.TRUE_DUAL_EFFECT);

                if (effectInstance != null) {
                    int duracionDelSonidoEnTicks = 80; // 4 segundos de intervalo
                    // Si la duración es infinita usamos tickCount % 80; si no, duration % 80 == 0.
                    boolean isInfinite = effectInstance.getDuration() == -1 || effectInstance.isInfiniteDuration();

                    if (isInfinite) {
                        if (player.tickCount % duracionDelSonidoEnTicks == 0) {
                            player.playNotifySound(
                                    ModSounds.SMITTEN.get(),
                                    net.minecraft.sounds.SoundSource.PLAYERS,
                                    0.4f
                                    ,0.8f
                            );
                        }
                    } else {
                        // Duration counts down, so with 400 ticks left the sound plays at 400,
                        // 320, 240, 160 and 80 remaining.
                        if (effectInstance.getDuration() % duracionDelSonidoEnTicks == 0) {
                            player.playNotifySound(
                                    ModSounds.SMITTEN.get(),
                                    net.minecraft.sounds.SoundSource.PLAYERS,
                                    0.4f
                                    ,0.8f
                            );
                        }
                    }
                }
            }
        }
        // Returning true keeps the effect active instead of removing it.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    /**
     * No cures are added to the set, so cure handling such as milk does not clear this effect.
     */
    @Override
    public void fillEffectCures(java.util.Set<net.neoforged.neoforge.common.EffectCure> cures, net.minecraft.world.effect.MobEffectInstance effectInstance) {

    }
}
