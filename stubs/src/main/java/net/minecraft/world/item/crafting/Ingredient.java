// Stand-in of Minecraft for this mod.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Matches a stack of any of its items. */
public final class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(stacks.clone());
    }

    public ItemStack[] getItems() { return items.clone(); }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient with no items matches nothing here. In Minecraft, an empty ingredient
        // matches an empty stack.
        for (ItemStack item : items) if (stack != null && stack.is(item.getItem())) return true;
        return false;
    }
}
