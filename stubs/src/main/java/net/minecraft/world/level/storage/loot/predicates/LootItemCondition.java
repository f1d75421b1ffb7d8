// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** A condition on a loot pool or entry. */
public interface LootItemCondition {
    /** Host: the condition as the game writes it in JSON. */
    JsonObject toJson();

    interface Builder {
        LootItemCondition build();
    }
}
