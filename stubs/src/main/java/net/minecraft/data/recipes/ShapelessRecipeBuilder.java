// Stand-in of Minecraft for this mod.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** A crafting recipe of ingredients in any place. */
public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final int count;
    private final List<ItemLike> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result, 1);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(item);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        // The criterion is dropped in this stub, while Minecraft records it for the unlocking
        // advancement and makes save throw when no criterion was given.
        return this;
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", RecipeBuilder.craftingBookCategory(category));
        JsonArray array = new JsonArray();
        ingredients.forEach(item -> array.add(RecipeBuilder.itemJson(item)));
        json.add("ingredients", array);
        json.add("result", RecipeBuilder.resultJson(result, count));
        // Hands over raw JSON and no advancement, whereas Minecraft passes a built recipe object
        // with its advancement.
        recipeOutput.accept(id, json);
    }
}
