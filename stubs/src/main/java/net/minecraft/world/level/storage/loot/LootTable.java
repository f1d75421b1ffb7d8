// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Pools of items given when, for instance, an entity dies. */
public record LootTable(LootContextParamSet paramSet, List<LootPool> pools, ResourceLocation randomSequence) {
    public static Builder lootTable() {
        return new Builder();
    }

    /** Host: the table as the game writes it in JSON. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", paramSet.toString());
        JsonArray array = new JsonArray();
        pools.forEach(p -> array.add(p.toJson()));
        json.add("pools", array);
        if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
        return json;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private LootContextParamSet paramSet;
        private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder lootPool) {
            pools.add(lootPool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        public LootTable build() {
            return new LootTable(paramSet, List.copyOf(pools), randomSequence);
        }
    }
}
