// Stand-in of Minecraft for this mod.
package net.minecraft.advancements;

/** A condition that unlocks a recipe, such as having an item. */
public record Criterion<T>(T triggerInstance) {
}
