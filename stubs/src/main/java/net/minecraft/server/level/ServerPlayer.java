// Stand-in of Minecraft for this mod.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;

/** A player in a server level; keeps the boss bars it is shown. */
public class ServerPlayer extends Player {
    /** Host: the boss bars shown to this player. */
    public final List<BossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level, "Player");
    }
}
