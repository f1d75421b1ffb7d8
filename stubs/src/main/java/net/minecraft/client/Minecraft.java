// Stand-in of Minecraft for this mod.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationState;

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

    /** Host: one client tick: the level (with its entities and the local player), an animation frame, particles and sounds. */
    public void tick() {
        if (level != null) {
            level.tick();
            for (Entity entity : level.entitiesForRendering()) {
                if (entity instanceof GeoEntity geo) animate(geo, entity);
            }
        }
        particleEngine.tick();
        soundManager.tick(false);
    }

    /** One GeckoLib frame of the entity, as its renderer runs it: moving when its limbs swing (over 0.0375 blocks a tick). */
    private static void animate(GeoEntity geo, Entity entity) {
        float limbSwingAmount = Math.min((float) Math.sqrt(entity.getDeltaMovement().horizontalDistanceSqr()) * 4.0F, 1.0F);
        geo.getAnimatableInstanceCache().getManagerForId(entity.getId())
                .tickAnimation(new AnimationState<>(geo, 0.0F, limbSwingAmount, 0.0F, limbSwingAmount > 0.15F));
    }
}
