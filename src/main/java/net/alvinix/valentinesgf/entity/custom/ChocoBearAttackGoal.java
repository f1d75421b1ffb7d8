/*
 * Replaces the vanilla melee strike for ChocoBearEntity so that each hit also starts the bear's
 * own attack animation, while chasing and attack timing stay with the inherited goal.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class ChocoBearAttackGoal extends MeleeAttackGoal {

    private final ChocoBearEntity bear;

    public ChocoBearAttackGoal(ChocoBearEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.bear = mob;
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity enemy) {
        // canPerformAttack applies the inherited checks such as cooldown and reach. The cooldown
        // is reset before the hit so the next strike waits a full interval.
        if (canPerformAttack(enemy)) {
            this.resetAttackCooldown();
            bear.swing(InteractionHand.MAIN_HAND);
            bear.startAttackAnimation();
            bear.doHurtTarget(enemy);
        }
    }
}
