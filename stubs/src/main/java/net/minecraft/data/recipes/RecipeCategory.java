// Stand-in of Minecraft for this mod.
package net.minecraft.data.recipes;

/**
 * Only three of Minecraft's categories.
 */
public enum RecipeCategory {
    COMBAT,
    FOOD,
    MISC
}
