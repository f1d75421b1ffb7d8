// Stand-in of Minecraft for this mod.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
