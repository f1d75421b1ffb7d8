// Stand-in of Minecraft for this mod.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Writes the loot tables of its sub-providers to data/<namespace>/loot_table/<path>.json. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    /**
     * requiredTables is ignored, and tables are not validated; the game fails the run when a
     * required table is missing or a table is invalid.
     */
    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables,
            List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((id, builder) -> {
                    LootTable table = builder.setParamSet(entry.paramSet()).setRandomSequence(id).build();
                    writes.add(DataProvider.saveStable(output, table.toJson(), pathProvider.json(id)));
                });
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
