// Stand-in of Minecraft for this mod.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
