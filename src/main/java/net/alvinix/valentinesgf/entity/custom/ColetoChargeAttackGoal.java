/*
 * Runs a mob charge attack as a timed state machine driven by attackStateTimer. canUse waits out
 * the cooldown and needs a live target 4 to 16 blocks away, and start plays the roar and the
 * wind-up animation. tick then moves through wind-up, launch, charge and stun. While charging,
 * each tick reapplies the stored direction, and checkWallCollision or checkAndDamage may jump the
 * timer to the end of the charge. canContinueToUse reads that timer together with isStunned, and
 * stop arms the cooldown and clears the shared state for the next run.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;
import java.util.List;

import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ColetoChargeAttackGoal extends Goal {
    private final Coleto entity;
    /**
     * Counts down only inside canUse, one step per poll, so the COOLDOWN written by stop is
     * measured in canUse calls while the goal is idle.
     */
    private int cooldownTimer;
    /**
     * Ticks since start; tick increments it first, so the first tick sees 1. Setting it to
     * PREPARATION_TICKS + CHARGE_DURATION (30) is how a hit, a shield block or a crash ends the
     * charge early.
     */
    private int attackStateTimer;
    /**
     * Launch velocity fixed on tick 15; it stays null if there was no target then, which turns off
     * both steering and the wall check.
     */
    private Vec3 chargeDirection;
    private boolean isStunned;

    // Ajustes:
    // 15 ticks de preparación sirve para avisar "miau ahí viene"
    private final int PREPARATION_TICKS = 15;
    // 15 ticks de carga (rápido y corto)
    private final int CHARGE_DURATION = 15;
    // DURACIÓN DEL STUN: 40 ticks (2 segundos)
    private final int STUN_DURATION = 40;

    private final int COOLDOWN = 80;
    private final float DAMAGE = 17.0F;

    public ColetoChargeAttackGoal(Coleto entity) {
        this.entity = entity;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (cooldownTimer > 0) {
            cooldownTimer--;
            return false;
        }
        LivingEntity target = entity.getTarget();
        if (target == null || !target.isAlive()) return false;
        double distanceToTarget = entity.distanceToSqr(target);
        // Squared distance: 16 and 256 mean 4 to 16 blocks, so a target too close or too far never
        // starts a charge.
        return distanceToTarget > 16.0 && distanceToTarget < 256.0;
    }

    @Override
    public void start() {
        attackStateTimer = 0;
        chargeDirection = null;
        entity.getNavigation().stop();
        entity.playSound(ModSounds.COLE_BEAR.get(), 1.5F, 1.0F);

        if (!entity.level().isClientSide()) {
            entity.triggerAnim("attackController", "preparacion_carga");
        }
    }

    @Override
    public void tick() {
        attackStateTimer++;
        LivingEntity target = entity.getTarget();

        // --- FASE 1: PREPARACIÓN ---
        if (attackStateTimer < PREPARATION_TICKS) {
            if (target != null) entity.getLookControl().setLookAt(target, 30.0F, 30.0F);
            spawnChargeParticles();
        }

        // --- INICIO DE CARGA ---
        else if (attackStateTimer == PREPARATION_TICKS) {
            if (target != null) {
                Vec3 targetPos = target.position();
                Vec3 entityPos = entity.position();
                // The full 3D offset is normalized before scaling, so height difference eats into
                // horizontal speed: a target 8 blocks east on the same level gives (1.8, 0, 0),
                // while one 8 east and 8 up gives about (1.27, 1.27, 0), of which only x is used.
                chargeDirection = targetPos.subtract(entityPos).normalize().scale(1.8);
                entity.setDeltaMovement(chargeDirection.x, 0.2, chargeDirection.z);
                if (!entity.level().isClientSide()) {
                    entity.triggerAnim("attackController", "ataque_area");
                }
            }
        }

        // --- FASE 2: CARGA Y VERIFICACIÓN ---
        else if (attackStateTimer > PREPARATION_TICKS && !isStunned
                && attackStateTimer < PREPARATION_TICKS + CHARGE_DURATION) {
            if (chargeDirection != null) {
                // Reapplied every tick so friction cannot slow the charge, while y keeps whatever
                // gravity leaves after the 0.2 hop.
                entity.setDeltaMovement(chargeDirection.x, entity.getDeltaMovement().y, chargeDirection.z);
            }
            checkWallCollision();
            if (!isStunned) checkAndDamage();
        }

        // --- FASE 3: STUN ---
        else if (isStunned) {
            entity.setDeltaMovement(Vec3.ZERO); // Clavado al suelo

            // CORAZONES ROTOS
            spawnParticles(ParticleTypes.DAMAGE_INDICATOR, 3);
        }
    }

    // --- FUNCIÓN DE PARTÍCULAS ---
    private void spawnParticles(ParticleOptions particleType, int count) {
        if (entity.level() instanceof ServerLevel serverLevel) {
            double x = entity.getX();
            // Si está stuneado, sube al aire. Si no, baja al centro.
            double y = isStunned ? entity.getY() + entity.getBbHeight() + 0.2 : entity.getY() + (entity.getBbHeight() / 2.0);
            double z = entity.getZ();

            serverLevel.sendParticles(particleType, x, y, z, count, 0.5, 0.2, 0.5, 0.0);
        }
    }

    private void checkWallCollision() {
        // Probes one charge step ahead (up to 1.8 blocks) at foot and head height, and only after
        // the last move was blocked sideways.
        if (entity.horizontalCollision && chargeDirection != null) {
            Level level = entity.level();
            BlockPos footPos = BlockPos.containing(entity.getX() + chargeDirection.x, entity.getY(), entity.getZ() + chargeDirection.z);
            BlockPos headPos = footPos.above();
            BlockState footState = level.getBlockState(footPos);
            BlockState headState = level.getBlockState(headPos);
            boolean isFootSolid = !footState.getCollisionShape(level, footPos).isEmpty();
            boolean isHeadSolid = !headState.getCollisionShape(level, headPos).isEmpty();

            // A two-block and a one-block obstacle both lead to the same stun, crash sound and
            // timer jump to 30, so the goal then runs until the timer reaches 70.
            if (isFootSolid && isHeadSolid) {
                // PARED ALTA
                isStunned = true;
                attackStateTimer = PREPARATION_TICKS + CHARGE_DURATION;
                entity.playSound(ModSounds.COLE_CRASH.get(), 1.5F, 1.0F);
            } else {
                // PARED BAJA
                isStunned = true;
                entity.playSound(ModSounds.COLE_CRASH.get(), 1.5F, 1.0F);
                attackStateTimer = PREPARATION_TICKS + CHARGE_DURATION;
            }
        }
    }

    private void spawnChargeParticles() {
        if (entity.level() instanceof ServerLevel serverLevel) {
            double x = entity.getX();
            double y = entity.getY() + (entity.getBbHeight() / 2.0);
            double z = entity.getZ();
            serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, x, y, z, 2, 0.5, 0.5, 0.5, 0.0);
        }
    }

    private void checkAndDamage() {
        AABB hitbox = entity.getBoundingBox().inflate(0.5);
        List<LivingEntity> targets = entity.level().getEntitiesOfClass(LivingEntity.class, hitbox);

        for (LivingEntity victim : targets) {
            if (victim == entity || victim != entity.getTarget()) continue;
            // A raised shield cancels the hit and ends the charge with no damage and no stun, so
            // canContinueToUse stops the goal at 30.
            if (victim instanceof Player player && player.isBlocking()) {
                entity.playSound(SoundEvents.SHIELD_BLOCK, 1.0F, 1.0F);
                attackStateTimer = PREPARATION_TICKS + CHARGE_DURATION;
                return;
            }

            boolean hurtSuccessful = victim.hurt(entity.damageSources().mobAttack(entity), DAMAGE);
            if (hurtSuccessful) {
                double dx = victim.getX() - entity.getX();
                double dz = victim.getZ() - entity.getZ();
                // knockback pushes opposite to the vector it is given, so passing -dx, -dz throws
                // the victim away from the Coleto.
                victim.knockback(1.5, -dx, -dz);
            }
            attackStateTimer = PREPARATION_TICKS + CHARGE_DURATION;
            break;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Tiempo total: Preparación + Carga + (Si hay stun, sumamos 40 ticks extra)
        int maxDuration = PREPARATION_TICKS + CHARGE_DURATION + (isStunned ? STUN_DURATION : 0);
        return attackStateTimer < maxDuration;
    }

    @Override
    public void stop() {
        attackStateTimer = 0;
        cooldownTimer = COOLDOWN;
        chargeDirection = null;
        isStunned = false;
    }
}
