// Stand-in of Minecraft for this mod.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** Names a kind of recipe; a recipe's JSON "type" is its serializer's id. */
public final class RecipeSerializer<T> {
    public static final RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = new RecipeSerializer<>("smelting");
    public static final RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = new RecipeSerializer<>("smoking");
    public static final RecipeSerializer<CampfireCookingRecipe> CAMPFIRE_COOKING_RECIPE = new RecipeSerializer<>("campfire_cooking");

    private final ResourceLocation id;

    private RecipeSerializer(String name) {
        this.id = ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public String toString() { return id.toString(); }
}
