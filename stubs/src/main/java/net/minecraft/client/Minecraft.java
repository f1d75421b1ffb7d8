// Stand-in of Minecraft for this mod.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

/** The client: its level, its player, sounds, particles and model layers. */
public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final User user = new User("Dev");

    public Minecraft() {
        instance = this;
        setLevel(new ClientLevel());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public User getUser() {
        return user;
    }

    /** Joins the given level with a new local player in it. */
    public void setLevel(ClientLevel level) {
        this.level = level;
        this.player = new LocalPlayer(this, level);
        level.addFreshEntity(player);
    }

    /** Host: one client tick: the level (with its entities and the local player), then particles and sounds. */
    public void tick() {
        if (level != null) level.tick();
        particleEngine.tick();
        soundManager.tick(false);
    }
}
