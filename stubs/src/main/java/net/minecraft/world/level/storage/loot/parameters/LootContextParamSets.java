// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * Only ENTITY here; the game also defines sets such as CHEST and BLOCK.
     */
    public static final LootContextParamSet ENTITY = new LootContextParamSet("minecraft:entity");
}
