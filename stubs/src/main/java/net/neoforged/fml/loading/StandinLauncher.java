// Stand-in of NeoForge for this mod.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Starts the stand-in game with the mods on the class path.
 * No arguments or a number of ticks: the example (load, print what the mods registered, run a world with one player).
 * "data <outdir>": a data run into the folder.
 */
public final class StandinLauncher {
    private StandinLauncher() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("data")) {
            Path out = Path.of(args.length > 1 ? args[1] : "generated");
            StandinLoader.runData(out);
            System.out.println("Data run written to " + out.toAbsolutePath());
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        StandinLoader.load(Dist.CLIENT);
        print("Items", BuiltInRegistries.ITEM);
        print("Entity types", BuiltInRegistries.ENTITY_TYPE);
        print("Effects", BuiltInRegistries.MOB_EFFECT);
        print("Sounds", BuiltInRegistries.SOUND_EVENT);
        print("Particle types", BuiltInRegistries.PARTICLE_TYPE);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            List<String> items = tab.getDisplayItems().stream().map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).toString()).toList();
            System.out.println("Creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " (" + items.size() + "): " + String.join(", ", items));
        }

        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        ServerLevel level = new ServerLevel();
        level.setBlock(new BlockPos(0, -1, 0), Blocks.DIRT.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // Runs the ticks back to back with no wait. The game spaces ticks 50 milliseconds apart,
        // so here the run takes only as long as the ticks take to compute.
        for (int i = 0; i < ticks; i++) level.tick();
        System.out.printf("Ran a world (a player on a dirt block) for %d ticks: game time %d, player at (%.1f, %.1f, %.1f) with %.1f health%n",
                ticks, level.getGameTime(), player.getX(), player.getY(), player.getZ(), player.getHealth());
    }

    /** Prints the entries the mods added (not the game's own). */
    private static void print(String title, Registry<?> registry) {
        List<String> ids = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(ResourceLocation::toString).toList();
        System.out.println(title + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
