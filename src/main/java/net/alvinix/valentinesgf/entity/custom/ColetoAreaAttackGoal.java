/*
 * Gives Coleto a telegraphed slam against everything within 8 blocks. canUse waits out a 300-call
 * cooldown and fires when a live target is in that range. start halts navigation and plays the
 * ataque_area clip and a sound; tick then shows warning particles while counting up to IMPACT_TICK
 * and strikes once on that step. canContinueToUse ends the goal on the impact step, and stop
 * rearms the cooldown.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;
import java.util.List;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class ColetoAreaAttackGoal extends Goal {
    private final Coleto entity;
    private int attackTimer;
    private int cooldownTimer;

    private final int IMPACT_TICK = 8;
    /**
     * Equal to IMPACT_TICK, so the goal ends right after the impact step and the damage lands only
     * once per use.
     */
    private final int ANIMATION_LENGTH = IMPACT_TICK;
    private final int ATTACK_COOLDOWN = 300;
    private final double ATTACK_RADIUS = 8.0;

    public ColetoAreaAttackGoal(Coleto entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.entity.getTarget();
        if (target == null || !target.isAlive()) return false;

        // The cooldown is checked after the target test, so it does not drain while Coleto has no
        // live target.
        if (this.cooldownTimer > 0) {
            this.cooldownTimer--;
            return false;
        }

        double distSq = this.entity.distanceToSqr(target);
        // 64 is ATTACK_RADIUS squared, so the trigger range matches the damage radius.
        return distSq <= 64.0;
    }

    @Override
    public void start() {
        this.attackTimer = 0;
        this.entity.getNavigation().stop();

        if (!this.entity.level().isClientSide()) {
            this.entity.triggerAnim("attackController", "ataque_area");

            this.entity.level().playSound(
                    null, this.entity.getX(), this.entity.getY(), this.entity.getZ(),
                    ModSounds.COLE_PENGUIN.get(), SoundSource.HOSTILE,
                    1.0f, 1.0f
            );
        }
    }

    @Override
    public void tick() {
        this.attackTimer++;
        LivingEntity target = this.entity.getTarget();

        if (target != null) {
            this.entity.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }

        // Warnings show while the timer reads 1 to 7, and the impact comes at 8.
        if (attackTimer < IMPACT_TICK) {
            spawnWarningParticles();
        }

        if (attackTimer == IMPACT_TICK) {
            this.performAreaAttack();
        }
    }

    private void spawnWarningParticles() {
        if (this.entity.level() instanceof ServerLevel serverLevel) {
            double x = this.entity.getX();
            double y = this.entity.getY() + 0.1;
            double z = this.entity.getZ();

            int particlesCount = 70;
            for (int i = 0; i < particlesCount; i++) {
                double angle = serverLevel.random.nextDouble() * 2 * Math.PI;

                // Taking the square root of a uniform value spreads points evenly over the disc's
                // area instead of bunching them near the centre.
                double distance = Math.sqrt(serverLevel.random.nextDouble()) * ATTACK_RADIUS;

                double px = x + Math.cos(angle) * distance;
                double pz = z + Math.sin(angle) * distance;

                serverLevel.sendParticles(
                        ParticleTypes.CRIT, px, y, pz,
                        4, 0.0, 0.0, 0.0, 0.05
                );
            }

            // Five flame bursts placed exactly on the rim mark the edge of the danger zone.
            for (int i = 0; i < 5; i++) {
                double edgeAngle = serverLevel.random.nextDouble() * 2 * Math.PI;
                double ex = x + Math.cos(edgeAngle) * ATTACK_RADIUS;
                double ez = z + Math.sin(edgeAngle) * ATTACK_RADIUS;
                serverLevel.sendParticles(ParticleTypes.FLAME, ex, y, ez, 4, 0.0, 0.0, 0.0, 0.02);
            }
        }
    }

    private void performAreaAttack() {
        double x = this.entity.getX();
        double y = this.entity.getY();
        double z = this.entity.getZ();

        // The box reaches only 1.2 blocks above Coleto's feet, so entities higher than that are
        // missed even when they are within 8 blocks horizontally.
        AABB area = new AABB(
                x - ATTACK_RADIUS, y, z - ATTACK_RADIUS,
                x + ATTACK_RADIUS, y + 1.2, z + ATTACK_RADIUS
        );

        List<LivingEntity> entities = this.entity.level().getEntitiesOfClass(LivingEntity.class, area);

        for (LivingEntity victim : entities) {
            if (victim == this.entity) continue;

            // This distance check trims the square box to a circle, measured in 3D from Coleto's
            // position.
            if (this.entity.distanceToSqr(victim) <= ATTACK_RADIUS * ATTACK_RADIUS) {
                victim.hurt(this.entity.damageSources().mobAttack(this.entity), 12.0f);

                // Applies the confusion effect for 350 ticks at amplifier 2.
                victim.addEffect(new MobEffectInstance(ModEffects.CONFUSION_EFFECT, 350, 2));

                double dx = victim.getX() - this.entity.getX();
                double dz = victim.getZ() - this.entity.getZ();
                // Passing the direction from victim to Coleto pushes the victim away from Coleto
                // with strength 3.
                victim.knockback(3.0, -dx, -dz);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.attackTimer < ANIMATION_LENGTH;
    }

    @Override
    public void stop() {
        this.attackTimer = 0;
        // Rearms the 300-step cooldown, which canUse counts down one call at a time.
        this.cooldownTimer = ATTACK_COOLDOWN;
    }
}
