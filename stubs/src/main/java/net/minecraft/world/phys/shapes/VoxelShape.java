// Stand-in of Minecraft for this mod.
package net.minecraft.world.phys.shapes;

/** A block's collision shape: empty, or the full block. */
public class VoxelShape {
    private final boolean empty;

    VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() { return empty; }
}
