/*
 * A block entity that turns its block into a one-time boss spawn. Through BossSpawnerBlock's
 * ticker, the static tick runs every game tick. Once a qualifying player is in range on the
 * server, it spawns COLETO at the block and removes the block, which ends the ticking.
 */
package net.alvinix.valentinesgf.block.entity;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ColetoSpawnerBlockEntity extends BlockEntity {

    public ColetoSpawnerBlockEntity(BlockPos pos, BlockState state) {
        // The COLETO_SPAWNER type must already be registered when the game creates this entity;
        // get() resolves it here.
        super(ModBlockEntities.COLETO_SPAWNER.get(), pos, state);
    }

    // Un jugador en supervivencia a 16 bloques trae al jefe; el bloque desaparece
    public static void tick(Level level, BlockPos pos, BlockState state, ColetoSpawnerBlockEntity blockEntity) {
        // Client levels fail the ServerLevel check and do nothing. The range test is strict,
        // distance squared below 256 from the block's centre, so a player exactly 16.0 blocks away
        // does not trigger it. Only players in this level are checked.
        if (level instanceof ServerLevel serverLevel && serverLevel.players().stream()
                .anyMatch(p -> !p.isCreative() && !p.isSpectator() && pos.closerToCenterThan(p.position(), 16.0D))) {
            ModEntities.COLETO.get().spawn(serverLevel, pos, MobSpawnType.SPAWNER);
            // Removing the block after the spawn stops further ticks, so each placed block yields
            // one boss.
            serverLevel.removeBlock(pos, false);
        }
    }
}
