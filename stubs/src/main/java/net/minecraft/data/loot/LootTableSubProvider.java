// Stand-in of Minecraft for this mod.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

/** Gives loot tables by id. */
public interface LootTableSubProvider {
    /**
     * Keyed by ResourceLocation here; Minecraft keys loot tables by ResourceKey.
     */
    void generate(BiConsumer<ResourceLocation, LootTable.Builder> output);
}
