// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Collects where and when each entity type may spawn into the given map. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    private final Map<EntityType<?>, MergedSpawnPredicate<?>> map;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, MergedSpawnPredicate<?>> map) {
        this.map = map;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The operation is never read, so every call replaces any earlier entry for the type; with
        // REPLACE the only value, this matches NeoForge.
        map.put(entityType, new MergedSpawnPredicate<>(predicate, placementType, heightmap));
    }

    public enum Operation {
        REPLACE
    }

    public record MergedSpawnPredicate<T extends Entity>(SpawnPlacements.SpawnPredicate<T> predicate,
            SpawnPlacementType spawnType, Heightmap.Types heightmapType) {
    }
}
