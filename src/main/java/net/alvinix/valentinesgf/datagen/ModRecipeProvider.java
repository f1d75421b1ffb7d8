/*
 * Builds the mod's recipe data: the base RecipeProvider calls buildRecipes, and each builder chain
 * there names its inputs, an output and count, and an unlock criterion from has(...), then saves
 * to the shared RecipeOutput. Crafting recipes are saved under explicit valentinesgf_ ids. Cooking
 * recipes go through simpleCookingRecipe, which adds its own unlock criterion and id. Each of
 * three raw items gets furnace, smoker and campfire variants with the same result and 0.5
 * experience, differing only in cook time.
 */
package net.alvinix.valentinesgf.datagen;

import java.util.concurrent.CompletableFuture;

import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * Implementing IConditionBuilder puts its condition helper methods in scope, but every recipe here
 * is saved without conditions.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**

     Constructs a new `ModRecipeProvider` with the given arguments.
     @param output the `PackOutput` object
     @param registries the `CompletableFuture` representing the `HolderLookup.Provider` object
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The registry lookup future goes to the base class, which waits for it and then passes
        // the resolved provider into buildRecipes.
        super(output, registries);
    }

    /**

     Builds the recipes for this mod
     @param recipeOutput the `RecipeOutput` object
     @param holderLookup the `HolderLookup.Provider` object
     */
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput, HolderLookup.Provider holderLookup) {

        //RAMO
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.RAMO)
                .requires(Items.STICK)
                .requires(ModItems.PETALO)
                .requires(ModItems.PETALO)
                .requires(ModItems.PETALO)
                .unlockedBy("has_petal", has(ModItems.PETALO))
                .save(recipeOutput, "valentinesgf_ramo");

        //Heartshard
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.HEART_SHARD.get(), 64)
                .requires(ModItems.CUPIDS_HEART)
                .unlockedBy("has_cupids_heart", has(ModItems.CUPIDS_HEART))
                .save(recipeOutput, "valentinesgf_heart_shard");

        // Love Arrow
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.LOVE_ARROW_ITEM.get(), 6)
                .pattern(" H ")
                .pattern(" S ")
                .pattern(" F ")
                .define('H', ModItems.HEART_SHARD.get())
                .define('S', Items.STICK)
                .define('F', Items.FEATHER)
                .unlockedBy("has_heart_shard", has(ModItems.HEART_SHARD))
                .save(recipeOutput, "valentinesgf_love_arrow");

        // The dual arrow uses a whole cupid's heart for one arrow, while the love arrow above uses
        // one heart shard for six. One heart crafts into 64 shards, so going through shards turns
        // one heart into 64 × 6 = 384 love arrows. The blank side columns are trimmed from the
        // pattern, so the column of three fits in any column of a crafting table.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.DUAL_ARROW_ITEM.get(), 1)
                .pattern(" C ")
                .pattern(" S ")
                .pattern(" F ")
                .define('C', ModItems.CUPIDS_HEART.get())
                .define('S', Items.STICK)
                .define('F', Items.FEATHER)
                .unlockedBy("has_cupids_heart", has(ModItems.CUPIDS_HEART))
                .save(recipeOutput, "valentinesgf_dual_arrow");

        //Chocolate
        ShapelessRecipeBuilder.shapeless(RecipeCategory.FOOD, ModItems.CHOCOLATE)
                .requires(Items.COCOA_BEANS)
                .requires(Items.SUGAR)
                .requires(Items.MILK_BUCKET)
                .unlockedBy("cocoa_beans", has(Items.COCOA_BEANS))
                .save(recipeOutput, "valentinesgf_chocolate");

        // -- RECETAS DE SMELTING --
        //Anticuchos
        simpleCookingRecipe(recipeOutput, "smelting", RecipeSerializer.SMELTING_RECIPE,
                SmeltingRecipe::new, 200, ModItems.CUPIDS_HEART.get(), ModItems.ANTICUCHO.get(), 0.5F);
        // Smokers get half the furnace time: 100 ticks is 5 seconds, against 200 ticks or 10
        // seconds at 20 ticks per second. Each id is built from the result item and the process
        // name, so the three anticucho recipes do not collide.
        simpleCookingRecipe(recipeOutput, "smoking", RecipeSerializer.SMOKING_RECIPE,
                SmokingRecipe::new, 100, ModItems.CUPIDS_HEART.get(), ModItems.ANTICUCHO.get(), 0.5F);
        // Campfire cooking is the slowest at 600 ticks, or 30 seconds, and gives the same 0.5
        // experience as the other two anticucho variants.
        simpleCookingRecipe(recipeOutput, "campfire_cooking", RecipeSerializer.CAMPFIRE_COOKING_RECIPE,
                CampfireCookingRecipe::new, 600, ModItems.CUPIDS_HEART.get(), ModItems.ANTICUCHO.get(), 0.5F);

        //CuyCocido
        simpleCookingRecipe(recipeOutput, "smelting", RecipeSerializer.SMELTING_RECIPE,
                SmeltingRecipe::new, 200, ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get(), 0.5F);
        // Raw cuy uses the same 100-tick smoker time, so smoking stays twice as fast as the
        // furnace.
        simpleCookingRecipe(recipeOutput, "smoking", RecipeSerializer.SMOKING_RECIPE,
                SmokingRecipe::new, 100, ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get(), 0.5F);
        // The campfire variant for raw cuy takes 600 ticks, three times the furnace time.
        simpleCookingRecipe(recipeOutput, "campfire_cooking", RecipeSerializer.CAMPFIRE_COOKING_RECIPE,
                CampfireCookingRecipe::new, 600, ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get(), 0.5F);

        //CuyCocidoGigante
        simpleCookingRecipe(recipeOutput, "smelting", RecipeSerializer.SMELTING_RECIPE,
                SmeltingRecipe::new, 200, ModItems.CUYCRUDOGIGANTE.get(), ModItems.CUYCOCIDOGIGANTE.get(), 0.5F);
        // The giant cuy cooks no slower than the regular one: 100 ticks in a smoker and the same
        // 0.5 experience.
        simpleCookingRecipe(recipeOutput, "smoking", RecipeSerializer.SMOKING_RECIPE,
                SmokingRecipe::new, 100, ModItems.CUYCRUDOGIGANTE.get(), ModItems.CUYCOCIDOGIGANTE.get(), 0.5F);
        // This last campfire recipe, at 600 ticks, completes nine cooking recipes, three for each
        // raw item.
        simpleCookingRecipe(recipeOutput, "campfire_cooking", RecipeSerializer.CAMPFIRE_COOKING_RECIPE,
                CampfireCookingRecipe::new, 600, ModItems.CUYCRUDOGIGANTE.get(), ModItems.CUYCOCIDOGIGANTE.get(), 0.5F);

    }
}
