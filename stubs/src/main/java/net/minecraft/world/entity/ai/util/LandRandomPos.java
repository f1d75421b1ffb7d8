// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** A random free spot at the mob's height within the horizontal radius (ten tries), or null. */
    public static Vec3 getPos(PathfinderMob mob, int radius, int verticalRange) {
        RandomSource random = mob.getRandom();
        Level level = mob.level();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = BlockPos.containing(mob.getX() + random.nextInt(2 * radius + 1) - radius, mob.getY(), mob.getZ() + random.nextInt(2 * radius + 1) - radius);
            if (level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        }
        return null;
    }
}
