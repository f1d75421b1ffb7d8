// Stand-in of Minecraft for this mod.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, BLUE, RED, LIGHT_PURPLE, YELLOW, WHITE
}
