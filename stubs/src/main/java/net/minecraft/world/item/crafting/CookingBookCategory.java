// Stand-in of Minecraft for this mod.
package net.minecraft.world.item.crafting;

/** The recipe book tab of a cooking recipe. */
public enum CookingBookCategory {
    FOOD("food"),
    BLOCKS("blocks"),
    MISC("misc");

    private final String name;

    CookingBookCategory(String name) {
        this.name = name;
    }

    public String getSerializedName() { return name; }
}
