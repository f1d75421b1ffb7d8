// Stand-in of Minecraft for this mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

/** A cooking recipe (smelting, smoking, campfire) made by the recipe's own factory. */
public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final CookingBookCategory bookCategory;
    private final ItemLike result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final AbstractCookingRecipe.Factory<?> factory;

    private SimpleCookingRecipeBuilder(CookingBookCategory bookCategory, ItemLike result, Ingredient ingredient,
            float experience, int cookingTime, AbstractCookingRecipe.Factory<?> factory) {
        this.bookCategory = bookCategory;
        this.result = result;
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.factory = factory;
    }

    public static <T extends AbstractCookingRecipe> SimpleCookingRecipeBuilder generic(Ingredient ingredient, RecipeCategory category,
            ItemLike result, float experience, int cookingTime, RecipeSerializer<T> cookingSerializer, AbstractCookingRecipe.Factory<T> factory) {
        // A smelted block item gets MISC here, where the game gives BLOCKS. Blasting falls to FOOD
        // here, where the game picks BLOCKS or MISC.
        CookingBookCategory book = cookingSerializer == RecipeSerializer.SMELTING_RECIPE && !isFood(result)
                ? CookingBookCategory.MISC : CookingBookCategory.FOOD;
        return new SimpleCookingRecipeBuilder(book, result, ingredient, experience, cookingTime, factory);
    }

    private static boolean isFood(ItemLike item) {
        return item.asItem().getFoodProperties(new ItemStack(item), null) != null;
    }

    @Override
    public SimpleCookingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        return this;
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation id) {
        AbstractCookingRecipe recipe = factory.create("", bookCategory, ingredient, new ItemStack(result), experience, cookingTime);
        JsonObject json = new JsonObject();
        json.addProperty("type", recipe.getSerializer().toString());
        json.addProperty("category", recipe.category.getSerializedName());
        json.addProperty("cookingtime", recipe.cookingTime);
        json.addProperty("experience", recipe.experience);
        json.add("ingredient", RecipeBuilder.ingredientJson(recipe.ingredient));
        json.add("result", RecipeBuilder.resultJson(recipe.result.getItem(), recipe.result.getCount()));
        recipeOutput.accept(id, json);
    }
}
