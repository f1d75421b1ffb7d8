/*
 * Declares the mod's block entity types in a deferred register, each tying a block entity
 * constructor to the one spawner block that may hold it. register attaches the register to the mod
 * bus, after which the suppliers resolve once the registry events have run.
 */
package net.alvinix.valentinesgf.block.entity;

import java.util.function.Supplier;

import net.alvinix.valentinesgf.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "valentinesgf");

    /**
     * The block supplier is read inside the lambda, at registry time, because the block must
     * already exist. build(null) supplies no data-fixer type.
     */
    public static final Supplier<BlockEntityType<ColetoSpawnerBlockEntity>> COLETO_SPAWNER =
            BLOCK_ENTITIES.register("coleto_spawner", () ->
                    BlockEntityType.Builder.of(ColetoSpawnerBlockEntity::new,
                            ModBlocks.COLETO_SPAWNER_BLOCK.get()).build(null));

    public static final Supplier<BlockEntityType<CupidSpawnerBlockEntity>> CUPID_SPAWNER =
            BLOCK_ENTITIES.register("cupid_spawner", () ->
                    BlockEntityType.Builder.of(CupidSpawnerBlockEntity::new,
                            ModBlocks.CUPID_SPAWNER_BLOCK.get()).build(null));

    /**
     * Must run on the mod event bus before registry events fire, as the mod constructor does.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
