/*
 * Shared base for the mod's world tests. It loads the mod once as a client before a subclass's
 * tests run. It also builds each test a fresh level with a dirt floor at y = 63, on which players
 * and mobs are placed at y = 64, plus helpers that tick the level and read a player's chat.
 */
package net.alvinix.valentinesgf;

import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandinLoader;
import org.junit.jupiter.api.BeforeAll;

/** Loads the mod once as a client would and builds small worlds with a dirt floor at y = 63. */
public abstract class ModTestBase {
    @BeforeAll
    static void boot() {
        StandinLoader.load(Dist.CLIENT);
    }

    protected static ServerLevel world() {
        // A reach of 24 lays x and z from -24 to 24, a 49 by 49 floor of 2401 dirt blocks.
        return world(24);
    }

    /** A world whose floor reaches the given number of blocks out from the centre. */
    protected static ServerLevel world(int reach) {
        ServerLevel level = new ServerLevel();
        for (int x = -reach; x <= reach; x++)
            for (int z = -reach; z <= reach; z++)
                level.setBlock(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState(), 3);
        return level;
    }

    protected static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        // Y 64 places the player just above the dirt at y 63.
        player.setPos(x, 64, z);
        level.addFreshEntity(player);
        return player;
    }

    /**
     * Taking a supplier lets tests pass registry holders such as ModEntities.CUY directly, or wrap
     * a plain type as () -> t.
     */
    protected static <T extends Entity> T spawn(Supplier<? extends EntityType<T>> type, Level level, double x, double z) {
        T entity = type.get().create(level);
        entity.moveTo(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Runs exactly the given number of ticks with no early stop, unlike MobTest.until.
     */
    protected static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Joins every chat line the player received, one per line. It gives an empty string if there
     * are none.
     */
    protected static String chat(ServerPlayer player) {
        return player.chat.stream().map(c -> c.getString()).collect(Collectors.joining("\n"));
    }
}
