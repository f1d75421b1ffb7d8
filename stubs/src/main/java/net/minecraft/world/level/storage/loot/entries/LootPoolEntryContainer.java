// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

/** An entry of a loot pool. */
public interface LootPoolEntryContainer {
    /** Host: the entry as the game writes it in JSON. */
    JsonObject toJson();

    interface Builder {
        LootPoolEntryContainer build();
    }
}
