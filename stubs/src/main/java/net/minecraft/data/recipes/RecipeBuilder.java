// Stand-in of Minecraft for this mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    void save(RecipeOutput recipeOutput, ResourceLocation id);

    /** Saves under the id parsed from the string (no namespace means "minecraft"). */
    default void save(RecipeOutput recipeOutput, String id) {
        save(recipeOutput, ResourceLocation.parse(id));
    }

    /** Host: {"item": id}, as the game writes one item of an ingredient. */
    static JsonObject itemJson(ItemLike item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return json;
    }

    /** Host: an ingredient of one item as that item, else as the list of its items. */
    static JsonElement ingredientJson(Ingredient ingredient) {
        ItemStack[] items = ingredient.getItems();
        if (items.length == 1) return itemJson(items[0].getItem());
        JsonArray array = new JsonArray();
        for (ItemStack stack : items) array.add(itemJson(stack.getItem()));
        return array;
    }

    /** Host: {"count": n, "id": id}, as the game writes a result stack. */
    static JsonObject resultJson(ItemLike item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return json;
    }

    /** Host: the crafting book tab of a crafting recipe. */
    static String craftingBookCategory(RecipeCategory category) {
        return category == RecipeCategory.COMBAT ? "equipment" : "misc";
    }
}
