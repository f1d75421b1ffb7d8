// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.parameters;

/** What a loot table is rolled for; its name is the table's "type". */
public final class LootContextParamSet {
    final String name;

    LootContextParamSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
