/*
 * Makes Coleto throw a spear at a target that stays at least 2 blocks above it. canUse counts
 * consecutive calls in which the target is that high. Once 25 are reached, start stops movement,
 * triggers attack_lanza, launches one ColetoSpear and sets a 100-call cooldown. The default
 * canContinueToUse just calls canUse, which is now on cooldown, so the goal ends right after the
 * throw.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ColetoAntiHeightGoal extends Goal {
    private final Coleto entity;
    /**
     * Counts consecutive canUse calls with the target high enough; a lower reading or a missing or
     * dead target resets it.
     */
    private int heightTimer = 0;
    private int cooldown = 0;

    private final int REQUIRED_TICKS = 25;
    private final double HEIGHT_THRESHOLD = 2.0;

    public ColetoAntiHeightGoal(Coleto entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown only drains while canUse is being called, one step per call.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }

        LivingEntity target = this.entity.getTarget();
        if (target == null || !target.isAlive()) {
            this.heightTimer = 0;
            return false;
        }

        double yDiff = target.getY() - this.entity.getY();

        if (yDiff >= HEIGHT_THRESHOLD) {
            this.heightTimer++;
        } else {
            this.heightTimer = 0;
        }

        return this.heightTimer >= REQUIRED_TICKS;
    }

    @Override
    public void start() {
        this.entity.getNavigation().stop();

        if (!this.entity.level().isClientSide()) {
            this.entity.triggerAnim("attackController", "attack_lanza");
        }

        this.throwSpear();

        this.heightTimer = 0;
        this.cooldown = 100;
    }

    private void throwSpear() {
        LivingEntity target = this.entity.getTarget();
        if (target == null) return;

        ColetoSpear spear = new ColetoSpear(this.entity.level(), this.entity, new ItemStack(Items.TRIDENT));

        double dx = target.getX() - this.entity.getX();
        // Aims at one third of the way up the target, measured from the spear's starting height
        // rather than from Coleto's feet.
        double dy = target.getY(0.33) - spear.getY();
        double dz = target.getZ() - this.entity.getZ();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        float velocity = 1.6F;

        // Adds 20% of the horizontal distance to the vertical aim to lift the arc; e.g. a target
        // 10 blocks away raises the aim by 2.
        spear.shoot(dx, dy + horizontalDistance * 0.2, dz, velocity, 0.5f);

        this.entity.playSound(SoundEvents.TRIDENT_THROW.value(), 1.0F, 1.0F);
        this.entity.level().addFreshEntity(spear);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
