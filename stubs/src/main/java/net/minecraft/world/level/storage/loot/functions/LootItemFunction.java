// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

/** A function applied to the items a loot entry gives. */
public interface LootItemFunction {
    /** Host: the function as the game writes it in JSON. */
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
