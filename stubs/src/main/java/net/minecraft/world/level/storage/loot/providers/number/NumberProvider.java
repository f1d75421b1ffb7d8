// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

/** A number in a loot table: a count, a number of rolls. */
public interface NumberProvider {
    /** Host: the provider as the game writes it in JSON. */
    JsonElement toJson();
}
