/*
 * Builds entity loot tables during data generation. generate registers one table per mod entity
 * type, mostly through createCustomTable, which makes a single-roll pool dropping one item in a
 * random count; the Cupid table is built by hand with two pools. getKnownEntityTypes gives the
 * base provider the mod's registered entity types, so only those are matched against the tables
 * added here.
 */
package net.alvinix.valentinesgf.datagen;

import java.util.stream.Stream;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModEntityLootTables extends EntityLootSubProvider {
    /**
     * Registry lookup, kept alongside the copy passed to the superclass.
     */
    private final HolderLookup.Provider registries;

    /**
     * Passes every registered feature flag, so feature gating excludes no entity type from
     * generation.
     */
    protected ModEntityLootTables(HolderLookup.Provider registries) {
        super(FeatureFlags.REGISTRY.allFlags(),registries);
        this.registries = registries;
    }

    /**
     * Each add call ties one entity type to a table builder. In the Cupid table, one pool always
     * drops a Cupid's heart, and a second pool drops the bow only when a 25% roll passes and a
     * player made the kill, so about one in four player kills gives a bow.
     */
    @Override
    public void generate() {

        //Entidades Floricas
        //Esqueleto Infectado
        this.add(ModEntities.INFECTEDSKELETON.get(),createCustomTable(ModItems.PETALO.get(), 1,3));

        //Corazon
        this.add(ModEntities.HEART.get(),createCustomTable(ModItems.HEART_SHARD.get(), 1,3));

        //Ignovia
        this.add(ModEntities.IGNOVIA.get(),createCustomTable(Items.BEEF, 1,3));

        //Dinovia
        this.add(ModEntities.DINOVIA.get(),createCustomTable(ModItems.PETALO.get(), 1,3));

        //Cupido
        this.add(ModEntities.CUPID.get(), LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .add(LootItem.lootTableItem(ModItems.CUPIDS_HEART.get())))
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .when(LootItemRandomChanceCondition.randomChance(0.25f))
                        .when(LootItemKilledByPlayerCondition.killedByPlayer())
                        .add(LootItem.lootTableItem(ModItems.LOVE_BOW.get())))
        );

        //Zombie Infectado
        this.add(ModEntities.INFECTEDZOMBIE.get(), createCustomTable(ModItems.PETALO.get(), 1, 3));

        //Chocobear
        this.add(ModEntities.CHOCOBEAR.get(), createCustomTable(ModItems.CHOCOLATE.get(), 1,3));

        //Cuy
        this.add(ModEntities.CUY.get(), createCustomTable(ModItems.CUYCRUDO.get(), 1,1));
        //Cuy Gigante
        this.add(ModEntities.CUYGIGANTE.get(), createCustomTable(ModItems.CUYCRUDOGIGANTE.get(), 1,1));

        //Coletos
        this.add(ModEntities.COLETO.get(), createCustomTable(ModItems.GANCHO.get(),1,1));

    }

    /**
     * SetItemCountFunction takes an integer from the uniform range, so bounds 1 and 3 give 1, 2 or
     * 3 items, and bounds 1 and 1 always give one.
     */
    private LootTable.Builder createCustomTable(ItemLike item, float min, float max) {
        return LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .add(LootItem.lootTableItem(item)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max)))));
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // Each deferred entry is resolved with get, so the entity registry must already be
        // populated.
        return ModEntities.ENTITY_TYPES.getEntries().stream()
                .map(DeferredHolder::get);
    }
}
