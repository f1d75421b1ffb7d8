// Stand-in of Minecraft for this mod.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A recipe that cooks one ingredient into a result in some time. */
public abstract class AbstractCookingRecipe {
    /**
     * These fields are public in this stub. Minecraft keeps them protected and exposes them
     * through getters such as getCookingTime.
     */
    public final String group;
    public final CookingBookCategory category;
    public final Ingredient ingredient;
    public final ItemStack result;
    public final float experience;
    public final int cookingTime;

    protected AbstractCookingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
            float experience, int cookingTime) {
        this.group = group;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public abstract RecipeSerializer<?> getSerializer();

    public interface Factory<T extends AbstractCookingRecipe> {
        T create(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
