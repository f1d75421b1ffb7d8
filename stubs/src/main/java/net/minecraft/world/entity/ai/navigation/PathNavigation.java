// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** Heads straight for its goal: a position (done within half a block) or an entity (followed until stopped). */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        targetEntity = null;
        return start(speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = null;
        return start(speed);
    }

    private boolean start(double speed) {
        speedModifier = speed;
        // This path holds only the goal's block and ignores terrain; Minecraft searches a real
        // route, and moveTo returns false when none is found.
        path = new Path(BlockPos.containing(targetEntity != null ? targetEntity.position() : targetPos));
        return true;
    }

    public Path getPath() { return path; }

    public boolean isDone() { return path == null; }

    public void stop() {
        path = null;
        targetPos = null;
        targetEntity = null;
    }

    /**
     * Empty in this stub; in Minecraft it lets the mob float in water while pathing.
     */
    public void setCanFloat(boolean canFloat) {
    }

    /** Flying navigation measures distance in three dimensions. */
    protected boolean canFly() { return false; }

    public void tick() {
        if (path == null) return;
        if (targetEntity != null && targetEntity.isRemoved()) {
            stop();
            return;
        }
        Vec3 target = targetEntity != null ? targetEntity.position() : targetPos;
        double dx = target.x - mob.getX(), dy = canFly() ? target.y - mob.getY() : 0.0, dz = target.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double reach = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0 + 0.25 : 0.5;
        if (distance > reach) mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
        else if (targetEntity == null) stop();
    }
}
