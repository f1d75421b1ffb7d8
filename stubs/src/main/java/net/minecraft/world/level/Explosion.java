// Stand-in of Minecraft for this mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Damages and pushes the entities within twice its radius; breaks the blocks within its radius if asked to. */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final boolean breaksBlocks;

    Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    public void explode() {
        double reach = radius * 2.0;
        AABB box = new AABB(center.x - reach, center.y - reach, center.z - reach, center.x + reach, center.y + reach, center.z + reach);
        for (Entity entity : level.getEntities(source, box)) {
            double distance = Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (distance > 1.0) continue;
            // Blocks between the blast and the entity give no cover here, unlike Minecraft, which
            // scales the impact by how much of the entity the blast can reach.
            double impact = 1.0 - distance;
            entity.hurt(level.damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            entity.setDeltaMovement(entity.getDeltaMovement().add(entity.position().subtract(center).normalize().scale(impact)));
        }
        if (!breaksBlocks) return;
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.containing(center);
        for (BlockPos pos : BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r))) {
            if (pos.closerToCenterThan(center, radius)) level.removeBlock(pos, false);
        }
    }
}
