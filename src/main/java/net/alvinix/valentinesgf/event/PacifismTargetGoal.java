/*
 * A target goal that is usable whenever the mob's current target is not a player under
 * PILL_EFFECT. It re-checks this while running, so it drops out as soon as the targeted player
 * gains the effect, at which point TargetGoal's inherited stop runs.
 */
package net.alvinix.valentinesgf.event;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

public class PacifismTargetGoal extends TargetGoal {
    private final Mob mob;

    public PacifismTargetGoal(Mob mob) {
        // Passing false as mustSee means losing sight of the target does not end the goal.
        super(mob, false);
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();

        if (target instanceof Player player) {
            if (player.hasEffect(ModEffects.PILL_EFFECT)) {
                return false; // Evita que los mobs lo ataquen si toma la pastilla
            }
        }
        // A null target or a non-player target also returns true.
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }
}
