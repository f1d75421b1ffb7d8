/*
 * Drives the mob's swell direction from its attack target. The goal starts when the mob is already
 * swelling or its target is within 3 blocks (squared distance under 9). On start it stops
 * navigation and keeps that target. Each tick it sets the direction to 1 while the kept target
 * stays within 7 blocks and in sight, and to -1 otherwise.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class WingedHeartSwellGoal extends Goal {
    private final WingedHeartEntity mob;
    private LivingEntity target;

    public WingedHeartSwellGoal(WingedHeartEntity mob) {
        this.mob = mob;
        // Claiming MOVE keeps other move-flagged goals from running while the mob swells.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // A positive swell direction keeps the goal eligible after the target walks away. A target
        // 4 blocks off (16 squared) cannot start it alone.
        return this.mob.getSwellDir() > 0
                || (target != null && this.mob.distanceToSqr(target) < 9.0);
    }

    @Override
    public void start() {
        this.mob.getNavigation().stop();
        // The target is read once, so a new target is ignored until the goal restarts.
        this.target = this.mob.getTarget();
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        if (this.target == null) {
            this.mob.setSwellDir(-1);
            return;
        }

        // 49 is 7 squared. This is wider than the 3-block start range, so swelling goes on as the
        // target backs off to 7 blocks.
        if (this.mob.distanceToSqr(this.target) > 49.0) {
            this.mob.setSwellDir(-1);
            return;
        }

        if (!this.mob.getSensing().hasLineOfSight(this.target)) {
            this.mob.setSwellDir(-1);
            return;
        }

        this.mob.setSwellDir(1);
    }
}
