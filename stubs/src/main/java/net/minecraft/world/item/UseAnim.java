// Stand-in of Minecraft for this mod.
package net.minecraft.world.item;

public enum UseAnim {
    /**
     * Only three here; Minecraft also has DRINK, BOW, SPEAR, CROSSBOW and more.
     */
    NONE, EAT, BLOCK
}
