/*
 * Registers the mod's two boss spawner blocks in a deferred block register under the valentinesgf
 * namespace. Each block is a BossSpawnerBlock wired to its block entity type holder and to that
 * entity's static tick method. The blocks exist only after register has attached the register to
 * the mod event bus.
 */
package net.alvinix.valentinesgf.block;

import net.alvinix.valentinesgf.block.entity.ColetoSpawnerBlockEntity;
import net.alvinix.valentinesgf.block.entity.CupidSpawnerBlockEntity;
import net.alvinix.valentinesgf.block.entity.ModBlockEntities;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("valentinesgf");

    /**
     * The lambda runs at registration time, and ModBlockEntities.COLETO_SPAWNER is passed as a
     * holder rather than a resolved type. Block.Properties.of() gives default block properties.
     */
    public static final DeferredBlock<Block> COLETO_SPAWNER_BLOCK = BLOCKS.register("coleto_spawner",
            () -> new BossSpawnerBlock<>(Block.Properties.of(),
                    ModBlockEntities.COLETO_SPAWNER, ColetoSpawnerBlockEntity::tick));

    public static final DeferredBlock<Block> CUPID_SPAWNER_BLOCK = BLOCKS.register("cupid_spawner",
            () -> new BossSpawnerBlock<>(Block.Properties.of(),
                    ModBlockEntities.CUPID_SPAWNER, CupidSpawnerBlockEntity::tick));

    /**
     * Must be called with the mod event bus during mod construction; otherwise the deferred
     * entries are never created.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
