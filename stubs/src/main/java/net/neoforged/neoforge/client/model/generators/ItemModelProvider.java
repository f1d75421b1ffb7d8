// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Writes the item models that registerModels builds to assets/<namespace>/models/item/<name>.json. */
public abstract class ItemModelProvider implements DataProvider {
    protected final String modid;
    private final PackOutput.PathProvider pathProvider;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is ignored here, whereas in NeoForge it is used to confirm that the
     * textures and parent models a model refers to exist.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
    }

    protected abstract void registerModels();

    public ItemModelBuilder getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path);
        if (!loc.getPath().contains("/")) loc = ResourceLocation.fromNamespaceAndPath(loc.getNamespace(), "item/" + loc.getPath());
        return generatedModels.computeIfAbsent(loc, l -> new ItemModelBuilder());
    }

    public ItemModelBuilder handheldItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return getBuilder(id.toString())
                .parent(ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        // The parent is set without any existence check, whereas NeoForge's withExistingParent
        // throws IllegalStateException when the parent model cannot be found.
        return getBuilder(name).parent(parent);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        generatedModels.clear();
        registerModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        generatedModels.forEach((loc, model) -> writes.add(DataProvider.saveStable(output, model.toJson(), pathProvider.json(loc))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
