// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Follows the nearest player within 10 blocks holding a tempting item, stopping 2.5 blocks from them. */
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    protected Player player;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    private int calmDown;

    /**
     * canScare is ignored in this stub; in Minecraft, when it is true, a tempting player who moves
     * or turns quickly makes the goal stop.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        player = null;
        for (Player p : mob.level().players()) {
            if (!p.isSpectator() && mob.distanceToSqr(p) <= 100.0 && (items.test(p.getMainHandItem()) || items.test(p.getItemInHand(InteractionHand.OFF_HAND)))
                    && (player == null || mob.distanceToSqr(p) < mob.distanceToSqr(player))) player = p;
        }
        return player != null;
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
        calmDown = reducedTickDelay(100);
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(player, mob.getMaxHeadXRot() + 20, mob.getMaxHeadXRot());
        if (mob.distanceToSqr(player) < 6.25) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(player, speedModifier);
    }
}
