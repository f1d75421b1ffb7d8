/*
 * Pulls the boss back toward its arena when it strays. The goal starts once the boss is farther
 * than the given distance from getArenaCenter, then steers it each tick to a point 10 blocks above
 * that center. It ends once the boss is within 30 blocks. Holding the MOVE flag keeps other
 * movement goals from steering at the same time.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

public class CupidReturnToArenaGoal extends Goal {
    private final CupidEntity boss;
    private final double maxDistanceSqr;
    private final double speedModifier;

    public CupidReturnToArenaGoal(CupidEntity boss, double maxDistance, double speedModifier) {
        this.boss = boss;
        // Stored squared so it can be compared with distanceToSqr without a square root; 50 gives
        // 2500.
        this.maxDistanceSqr = maxDistance * maxDistance;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        BlockPos center = this.boss.getArenaCenter();
        // Se activa si está a más de 50 bloques del centro
        return this.boss.distanceToSqr(center.getX(), center.getY(), center.getZ()) > this.maxDistanceSqr;
    }

    @Override
    public boolean canContinueToUse() {
        BlockPos center = this.boss.getArenaCenter();
        // Ending at 30 instead of the start distance leaves a gap, so with a 50-block start the
        // boss comes well inside before the goal stops, rather than toggling at the edge.
        return this.boss.distanceToSqr(center.getX(), center.getY(), center.getZ()) > 30.0D * 30.0D;
    }

    @Override
    public void start() {
        BlockPos center = this.boss.getArenaCenter();
        // Objetivo: El centro de la arena, pero flotando +10 bloques arriba
        double targetY = center.getY() + 10;
        this.boss.getMoveControl().setWantedPosition(center.getX(), targetY, center.getZ(), this.speedModifier);
    }

    @Override
    public void tick() {
        // The target is re-sent every tick, so the move control follows the center even while
        // getArenaCenter is still returning an uncached position.
        BlockPos center = this.boss.getArenaCenter();

        // Movimiento directo hacia el centro (10 bloques por encima)
        this.boss.getMoveControl().setWantedPosition(
                center.getX(),
                center.getY() + 10,
                center.getZ(),
                this.speedModifier
        );

        // Mirar hacia el punto objetivo
        this.boss.getLookControl().setLookAt(center.getX(), center.getY() + 10, center.getZ());
    }

    @Override
    public void stop() {
        // Halting navigation on exit clears any path left over, so the next movement goal starts
        // fresh.
        this.boss.getNavigation().stop();
    }

}
