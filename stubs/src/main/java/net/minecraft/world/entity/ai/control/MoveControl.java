// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks the mob straight toward the wanted position at speed modifier times its movement speed (blocks a tick). */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        mob.setSpeed(speed);
        moveToward(speed, false);
    }

    /**
     * Moves the mob toward the wanted position at the speed, never past it. A flight (vertical too) sets its motion;
     * a walk is added to it, as much as it takes to go at that speed that way, so a push across or against it stays.
     */
    protected void moveToward(double speed, boolean vertical) {
        double dx = wantedX - mob.getX(), dy = vertical ? wantedY - mob.getY() : 0.0, dz = wantedZ - mob.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 1.0E-4) return;
        if (dx * dx + dz * dz > 1.0E-8) mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        double s = Math.min(speed, distance) / distance;
        Vec3 motion = mob.getDeltaMovement();
        if (vertical) {
            mob.setDeltaMovement(dx * s, dy * s, dz * s);
        } else {
            s -= Math.max(0.0, Math.min((motion.x * dx + motion.z * dz) / (distance * distance), s));
            mob.setDeltaMovement(motion.add(dx * s, 0.0, dz * s));
        }
    }
}
