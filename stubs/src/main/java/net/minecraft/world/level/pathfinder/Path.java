// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** Where a navigation is heading (the stand-in goes straight, so a path is just its target). */
public class Path {
    private final BlockPos target;

    public Path(BlockPos target) {
        this.target = target;
    }

    public BlockPos getTarget() { return target; }
}
