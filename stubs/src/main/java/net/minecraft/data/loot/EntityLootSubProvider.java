// Stand-in of Minecraft for this mod.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

/** The loot tables of entity types: entities/<name>, one for each known type that is not MISC. */
public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final Map<EntityType<?>, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * Both arguments are dropped here, while the game keeps them for the subclass to use.
     */
    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
    }

    public abstract void generate();

    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    protected void add(EntityType<?> entityType, LootTable.Builder builder) {
        map.put(entityType, builder);
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        generate();
        // A listed type with no table, or a table added for a type not listed, is skipped silently
        // here; the game throws IllegalStateException.
        getKnownEntityTypes().forEach(type -> {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            LootTable.Builder builder = map.remove(type);
            if (type.getCategory() != MobCategory.MISC && builder != null) {
                output.accept(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()), builder);
            }
        });
    }
}
