/*
 * On each server tick, the mob effect locks every affected entity onto the nearest other living
 * entity near it and keeps that lock until the target dies or is removed. While it has a target,
 * the entity emits hearts and turns toward the target, and a non-player is also pushed toward it
 * horizontally. Players hear a sound every 80 ticks of remaining duration. Two adult ageable mobs
 * of the same class that touch while one is locked onto the other produce a baby every 60 ticks.
 * Locks live in a shared static map, and clearTarget lets other code drop one.
 */
package net.alvinix.valentinesgf.effect;

import java.util.Comparator;
import java.util.List;

import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LoveEffect extends MobEffect {
    // Objetivo fijado por cada entidad enamorada
    private static final java.util.Map<LivingEntity, LivingEntity> LOCKED_TARGETS = new java.util.WeakHashMap<>();


    protected LoveEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public static void clearTarget(LivingEntity entity) {
        LOCKED_TARGETS.remove(entity);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // The client does nothing but returns true, so the effect is kept.
        if (livingEntity.level().isClientSide) return true;


        LivingEntity target = LOCKED_TARGETS.get(livingEntity);


        // A live locked target is kept even when another entity comes closer or the target leaves
        // the search range, because distance is checked only when a new target is chosen.
        if (target == null || !target.isAlive() || target.isRemoved()) {
            double radius = 10.0;
            // The bounding box is grown by 10 blocks on every axis, so the search covers a box,
            // not a sphere; entities near its corners can be up to about 17 blocks away.
            List<LivingEntity> nearbyEntities = livingEntity.level().getEntitiesOfClass(
                    LivingEntity.class,
                    livingEntity.getBoundingBox().inflate(radius),
                    e -> e != livingEntity && e.isAlive()
            );

            if (nearbyEntities.isEmpty()) {
                // Drops any stale lock so the next tick searches again.
                LOCKED_TARGETS.remove(livingEntity);
                return true; // No destino, no esta apuntando a nada aun
            }

            target = nearbyEntities.stream()
                    .min(Comparator.comparingDouble(livingEntity::distanceToSqr))
                    .orElse(null);

            if (target != null) {
                LOCKED_TARGETS.put(livingEntity, target);
            }
        }


        if (target != null) {
            ServerLevel serverLevel = (ServerLevel) livingEntity.level();

            serverLevel.sendParticles(
                    ModParticles.HEART_PARTICLES.get(),
                    livingEntity.getX(), livingEntity.getEyeY(), livingEntity.getZ(),
                    2, 0.2, 0.2, 0.2, 0.05
            );

            livingEntity.lookAt(EntityAnchorArgument.Anchor.EYES, target.getEyePosition());


            if (!(livingEntity instanceof Player)) {
                // The direction uses feet positions in 3D, but only x and z are applied. With a
                // target 3 blocks up and 4 across, the unit vector is 0.8 horizontal, so the
                // horizontal speed becomes 0.12 rather than 0.15.
                Vec3 direction = target.position().subtract(livingEntity.position()).normalize();

                double speed = 0.15;

                // The current vertical velocity is kept so gravity and jumping still work.
                livingEntity.setDeltaMovement(direction.x * speed, livingEntity.getDeltaMovement().y, direction.z * speed);

                // Marks the velocity as changed so the new motion is sent out.
                livingEntity.hasImpulse = true;
            }

            if (livingEntity instanceof net.minecraft.server.level.ServerPlayer player) {
                MobEffectInstance effectInstance = player.getEffect(ModEffects.LOVE_EFFECT);



                if (effectInstance != null) {
                    int duracionDelSonidoEnTicks = 80; // 4 segundos de intervalo
                    // Remaining duration falls by one each tick and this method runs every tick,
                    // so the sound plays whenever it is a multiple of 80; e.g. from 400 it plays
                    // at 400, 320, 240 and so on.
                    if (effectInstance.getDuration() % duracionDelSonidoEnTicks == 0) {

                        player.playNotifySound(
                                ModSounds.SMITTEN.get(),
                                net.minecraft.sounds.SoundSource.PLAYERS,
                                1.0f,
                                1.0f
                        );
                    }
                }
            }

            // Requires the same runtime class, overlapping boxes and both ages at 0; the lower-id
            // check means a pair locked onto each other spawns one baby rather than two.
            if (livingEntity instanceof AgeableMob mob1 && target instanceof AgeableMob mob2) {
                // Solo el de menor id de la pareja genera la cria
                if (mob1.getClass() == mob2.getClass()
                        && mob1.getBoundingBox().intersects(mob2.getBoundingBox())
                        && mob1.getId() < mob2.getId()
                        && mob1.getAge() == 0 && mob2.getAge() == 0) {

                    MobEffectInstance effectInstance = livingEntity.getEffect(ModEffects.LOVE_EFFECT);

                    if (effectInstance != null) {
                        int intervaloDeCriaEnTicks = 60; // 3 segundos de intervalo
                        // Timed by mob1's own remaining love duration, so a baby comes at most
                        // once per 60 ticks for each pair.
                        if (effectInstance.getDuration() % intervaloDeCriaEnTicks == 0) {

                            AgeableMob baby = mob1.getBreedOffspring(serverLevel, mob2);
                            if (baby != null) {
                                baby.setBaby(true);
                                // The baby is placed at mob1's position with zero yaw and pitch
                                // before it is added to the level.
                                baby.moveTo(mob1.getX(), mob1.getY(), mob1.getZ(), 0.0F, 0.0F);
                                serverLevel.addFreshEntity(baby);
                            }
                        }
                    }
                }
            }
        }


        return true;
    }


    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
