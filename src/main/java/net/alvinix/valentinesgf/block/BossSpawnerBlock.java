/*
 * A block bound to one block entity type and one ticker, both given to its constructor. The type
 * is held as a supplier and read only when a block entity is made or a ticker is asked for, so a
 * deferred registry holder can be passed before it is filled. The game calls newBlockEntity to
 * create the entity at a position, and calls getTicker to decide whether that entity ticks.
 */
package net.alvinix.valentinesgf.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

// Bloque que lleva su block entity (el que trae al jefe)
public class BossSpawnerBlock<E extends BlockEntity> extends Block implements EntityBlock {
    /**
     * Resolved through get() on each use, never at construction, so registration order between
     * blocks and block entity types does not matter here.
     */
    private final Supplier<BlockEntityType<E>> blockEntityType;
    private final BlockEntityTicker<E> ticker;

    public BossSpawnerBlock(Properties properties, Supplier<BlockEntityType<E>> blockEntityType, BlockEntityTicker<E> ticker) {
        super(properties);
        this.blockEntityType = blockEntityType;
        this.ticker = ticker;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntityType.get().create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The unchecked cast is reached only when the requested type is this block's own type, so
        // T is E there. Any other type gets null, which means no ticking. The ticker is handed out
        // for client and server levels alike, so the tick method itself must filter by side.
        return type == blockEntityType.get() ? (BlockEntityTicker<T>) ticker : null;
    }
}
