// Stand-in of Minecraft for this mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Takes each built recipe, as the game writes it in JSON. */
public interface RecipeOutput {
    /**
     * Minecraft's takes the recipe object and its advancement, not JSON.
     */
    void accept(ResourceLocation id, JsonObject recipe);
}
