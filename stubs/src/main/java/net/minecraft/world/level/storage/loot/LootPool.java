// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Rolls of entries, taken when all its conditions hold. */
public record LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls,
        NumberProvider bonusRolls) {
    public static Builder lootPool() {
        return new Builder();
    }

    /** Host: the pool as the game writes it in JSON. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("bonus_rolls", bonusRolls.toJson());
        if (!conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            conditions.forEach(c -> array.add(c.toJson()));
            json.add("conditions", array);
        }
        JsonArray array = new JsonArray();
        entries.forEach(e -> array.add(e.toJson()));
        json.add("entries", array);
        json.add("rolls", rolls.toJson());
        return json;
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder entryBuilder) {
            entries.add(entryBuilder.build());
            return this;
        }

        public Builder when(LootItemCondition.Builder conditionBuilder) {
            conditions.add(conditionBuilder.build());
            return this;
        }

        public LootPool build() {
            // Bonus rolls are always zero here. Minecraft's builder also starts at zero but lets
            // setBonusRolls change it.
            return new LootPool(List.copyOf(entries), List.copyOf(conditions), rolls, ConstantValue.exactly(0.0F));
        }
    }
}
