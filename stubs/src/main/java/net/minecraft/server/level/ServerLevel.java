// Stand-in of Minecraft for this mod.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;

/** The server side of a world; every ServerPlayer in it sees every other entity in it. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server = new MinecraftServer(this);
    private final Map<TagKey<Structure>, List<BlockPos>> structures = new HashMap<>();

    public ServerLevel() {
        super(false);
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof ServerPlayer player && !player.isRemoved()) list.add(player);
        return list;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) if (entity.getUUID().equals(uuid) && !entity.isRemoved()) return entity;
        return null;
    }

    /** Kept in the level's particle list; returns the number of players it reaches. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SpawnedParticle(type, x, y, z, count, xDist, yDist, zDist, speed));
        // Counts every player in the level. The game counts only players close enough to receive
        // the particles, within 32 blocks unless forced.
        return players().size();
    }

    /** Host: a structure of the tag stands at the position. */
    public void addStructure(TagKey<Structure> tag, BlockPos pos) {
        structures.computeIfAbsent(tag, t -> new ArrayList<>()).add(pos);
    }

    /** The nearest structure of the tag within radius chunks, horizontally. */
    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
        // skipKnownStructures is ignored, and only positions given to addStructure are searched.
        // The game searches the placements of generated structures instead.
        BlockPos nearest = null;
        double best = (radius * 16.0) * (radius * 16.0);
        for (BlockPos p : structures.getOrDefault(tag, List.of())) {
            double dx = p.getX() - pos.getX(), dz = p.getZ() - pos.getZ();
            if (dx * dx + dz * dz <= best) {
                nearest = p;
                best = dx * dx + dz * dz;
            }
        }
        return nearest;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) return false;
        for (ServerPlayer player : players()) if (player != entity) entity.startSeenByPlayer(player);
        if (entity instanceof ServerPlayer player) {
            for (Entity other : new ArrayList<>(entities)) if (other != entity && !other.isRemoved()) other.startSeenByPlayer(player);
        }
        return true;
    }

    /** The player leaves this level now. */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
        entityRemoved(player);
    }

    @Override
    protected void entityRemoved(Entity entity) {
        for (ServerPlayer player : players()) entity.stopSeenByPlayer(player);
        if (entity instanceof ServerPlayer player) {
            for (Entity other : new ArrayList<>(entities)) other.stopSeenByPlayer(player);
        }
    }
}
