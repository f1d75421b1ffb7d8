/*
 * Drives the cupid's fighting while it is on the ground and has a target. canUse and
 * canContinueToUse turn the goal off as soon as the cupid flies or the target is gone or dead.
 * start resets both countdowns. Each tick then faces the target and wanders to random land spots.
 * It fires a ranged attack when the cooldown has run out and the target is in sight, and it paths
 * straight at the target once it is more than 20 blocks away.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class CupidGroundAttackGoal extends Goal {

    private final CupidEntity cupid;
    private final double speedModifier;

    private int attackTime = -1;
    private final int attackInterval;
    private int strollTimer = 0;

    public CupidGroundAttackGoal(CupidEntity cupid, double speed, int attackInterval) {
        this.cupid = cupid;
        this.speedModifier = speed;
        this.attackInterval = attackInterval;

        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return !this.cupid.isFlying() && this.cupid.getTarget() != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.cupid.isFlying() && this.cupid.getTarget() != null && this.cupid.getTarget().isAlive();
    }

    @Override
    public void start() {
        // Zero makes the first tick count down to -1, so the cupid shoots at once if it can see
        // the target.
        this.attackTime = 0;
        this.strollTimer = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = this.cupid.getTarget();

        if (target == null) {
            return;
        }

        // Usamos el cuadrado de la distancia (más rápido)
        double distanceSq = this.cupid.distanceToSqr(target);

        this.cupid.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // MOVIMIENTO ALEATORIO
        this.strollTimer--;
        // A new wander spot is picked only when the previous wander time has run out.
        if (this.strollTimer <= 0) {
            Vec3 randomPos = LandRandomPos.getPos(this.cupid, 10, 7);

            if (randomPos != null) {
                this.cupid.getNavigation().moveTo(
                        randomPos.x,
                        randomPos.y,
                        randomPos.z,
                        this.speedModifier
                );

                // The cupid keeps this spot for 60 to 99 ticks before it picks another one.
                this.strollTimer = 60 + this.cupid.getRandom().nextInt(40);
            } else {
                // If no land spot was found, it tries again in 10 ticks.
                this.strollTimer = 10;
            }
        }

        // LÓGICA DE ATAQUE
        this.attackTime--;

        // While sight is blocked the countdown keeps falling below zero, so the shot goes off on
        // the first tick that sight returns.
        if (this.attackTime <= 0 && this.cupid.getSensing().hasLineOfSight(target)) {
            this.cupid.performRangedAttack(target, 1.0F);
            this.attackTime = this.attackInterval;
        }

        // PERSECUCIÓN (si está muy lejos ~20 bloques)
        if (distanceSq > 400) {
            // 400 is 20 squared, so this fires past 20 blocks. Because it runs after the wander
            // step, it replaces that tick's wander path.
            this.cupid.getNavigation().moveTo(target, this.speedModifier);
        }
    }
}
