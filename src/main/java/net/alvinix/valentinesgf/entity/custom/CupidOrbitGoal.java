/*
 * Drives the cupid's airborne attack. While it is flying and its target is alive, each tick moves
 * the cupid along a circle of radius 8 centred 4 blocks above the target. The circle advances 0.05
 * radians per tick, so one lap takes about 126 ticks. The cupid also fires ranged attacks on a
 * fixed cooldown.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class CupidOrbitGoal extends Goal {

    private final CupidEntity cupid;
    /**
     * The angle is not reset in start, so a new orbit carries on from where the last one stopped.
     */
    private double angle = 0;
    private int attackTime = -1;
    private final int attackInterval;

    public CupidOrbitGoal(CupidEntity cupid, int attackInterval) {
        this.cupid = cupid;
        this.attackInterval = attackInterval;

        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return this.cupid.getTarget() != null && this.cupid.isFlying();
    }

    @Override
    public boolean canContinueToUse() {
        return this.cupid.isFlying() && this.cupid.getTarget() != null && this.cupid.getTarget().isAlive();
    }

    @Override
    public void start() {
        // Starting at half the interval delays the first shot. With an interval of 40, it comes
        // after 20 ticks.
        this.attackTime = this.attackInterval / 2;
    }

    @Override
    public void stop() {
        // Stopping here keeps the cupid from flying on to the last orbit point after the goal
        // ends.
        this.cupid.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.cupid.getTarget();

        if (target != null) {

            this.angle += 0.05D;

            double radius = 8.0D;

            double x = target.getX() + Math.cos(this.angle) * radius;
            double z = target.getZ() + Math.sin(this.angle) * radius;
            double y = target.getY() + 4.0D;

            this.cupid.getLookControl().setLookAt(target, 30.0F, 30.0F);
            this.cupid.getNavigation().moveTo(x, y, z, 1.2D);

            this.attackTime--;

            // The cooldown resets even when sight is blocked, so a missed shot waits a full
            // interval before the next try.
            if (this.attackTime <= 0) {
                if (this.cupid.getSensing().hasLineOfSight(target)) {
                    this.cupid.performRangedAttack(target, 1.0F);
                }
                this.attackTime = this.attackInterval;
            }
        }
    }
}
