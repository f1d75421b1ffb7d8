/*
 * Checks the client side of the mod in a small client world. It covers renderer, model layer,
 * particle and GeckoLib renderer setup, animations chosen from synced entity data, looping boss
 * and wing sounds, and how love and confusion rewrite the local player's movement input. client()
 * lays a dirt floor and stands the player on it. playing counts looping sound instances of one
 * sound.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.client.DualArrowModel;
import net.alvinix.valentinesgf.entity.client.LoveArrowModel;
import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.item.client.*;
import net.alvinix.valentinesgf.modarmor.client.ChulloRenderer;
import net.alvinix.valentinesgf.particle.*;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimationController;

class ClientTest extends ModTestBase {
    private static Minecraft client() {
        ClientLevel l = new ClientLevel();
        // The floor spans -12 to 12 on x and z at y 63, so the player at (0, 64, 0) has 12 blocks
        // of ground each way.
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++) l.setBlock(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState(), 3);
        Minecraft mc = Minecraft.getInstance();
        mc.setLevel(l);
        mc.player.setPos(0, 64, 0);
        return mc;
    }

    private static long playing(Supplier<SoundEvent> s) {
        // Only looping instances count, so a one-shot play of the same sound is ignored.
        return Minecraft.getInstance().getSoundManager().playing.stream()
                .filter(i -> i.getLocation().equals(s.get().getLocation()) && i.isLooping()).count();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void clientSetupGivesRenderersLayersParticlesAndGeoRenderers() {
        Minecraft mc = client();
        var rs = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(mc.getEntityModels()));
        int n = 0;
        for (var e : rs.entrySet()) {
            // Entity types from other namespaces are skipped, so only the mod's renderers are
            // counted and checked.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(e.getKey()).getNamespace().equals(ValentinesGF.MOD_ID)) continue;
            n++;
            // Each renderer's texture for a fresh entity of its type must lie in the mod's
            // namespace.
            assertEquals(ValentinesGF.MOD_ID, ((EntityRenderer) e.getValue()).getTextureLocation(e.getKey().create(mc.level)).getNamespace());
        }
        // Thirteen of the mod's entity types have renderers.
        assertEquals(13, n);
        // Both arrow models must have an Arrow1 part.
        assertNotNull(mc.getEntityModels().bakeLayer(LoveArrowModel.LAYER_LOCATION).getChild("Arrow1"));
        assertNotNull(mc.getEntityModels().bakeLayer(DualArrowModel.LAYER_LOCATION).getChild("Arrow1"));
        // Each particle is created at (0, 64, 0) with an upward speed of 0.1.
        List<Particle> ps = List.of(ModParticles.HEART_PARTICLES, ModParticles.MINI_HEART_PARTICLES, ModParticles.FEATHER_PARTICLES).stream()
                .map(t -> mc.particleEngine.createParticle(t.get(), 0, 64, 0, 0, 0.1, 0)).toList();
        assertEquals(List.of(HeartParticles.class, MiniRedHeartParticles.class, FeatherParticles.class), ps.stream().map(Object::getClass).toList());
        // Each particle draws from its own sprite set, identified by the sprite's path.
        assertEquals(List.of("red_heart_particles", "mini_heart_particles", "feather_particles"),
                ps.stream().map(p -> ((TextureSheetParticle) p).getSprite().name().getPath()).toList());
        // All three must be dead within 21 ticks of the particle engine.
        for (int i = 0; i < 21; i++) mc.particleEngine.tick();
        assertTrue(ps.stream().noneMatch(Particle::isAlive));
        // Each GeckoLib item, and the chullo armour piece on the head, must report its own
        // renderer class.
        assertInstanceOf(LoveBowRenderer.class, GeoRenderProvider.of(ModItems.LOVE_BOW.get()).getGeoItemRenderer());
        assertInstanceOf(CuyCrudoRenderer.class, GeoRenderProvider.of(ModItems.CUYCRUDO.get()).getGeoItemRenderer());
        assertInstanceOf(CuyCocidoRenderer.class, GeoRenderProvider.of(ModItems.CUYCOCIDO.get()).getGeoItemRenderer());
        assertInstanceOf(CuyCrudoGiganteRenderer.class, GeoRenderProvider.of(ModItems.CUYCRUDOGIGANTE.get()).getGeoItemRenderer());
        assertInstanceOf(CuyCocidoGiganteRenderer.class, GeoRenderProvider.of(ModItems.CUYCOCIDOGIGANTE.get()).getGeoItemRenderer());
        assertInstanceOf(ChulloRenderer.class, GeoRenderProvider.of(ModItems.CHULLO.get())
                .getGeoArmorRenderer(mc.player, new ItemStack(ModItems.CHULLO.get()), EquipmentSlot.HEAD, null));
    }

    @Test
    void eachClientTickRunsTheAnimationHandlersOfEveryGeckoLibEntity() {
        Minecraft mc = client();
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, mc.level, 2, 2);
        // Reads the controller named main_controller from her animation manager.
        AnimationController<?> main = g.getAnimatableInstanceCache().getManagerForId(g.getId()).getAnimationControllers().get("main_controller");
        mc.tick();
        // With no flags set, she plays idle.
        assertEquals("idle", main.getCurrentAnimation().animation().name());
        g.setSitting(true); // her synced data, as the server sends it
        mc.tick();
        // Once sitting, she plays sit on the next client tick.
        assertEquals("sit", main.getCurrentAnimation().animation().name());
        g.setSpecialAction(1);
        mc.tick();
        // Special action 1 plays baile.
        assertEquals("baile", main.getCurrentAnimation().animation().name());
    }

    @Test
    void bossThemesLoopWhileTheBossLivesAndCupidsWingsWhileItFlies() {
        Minecraft mc = client();
        CupidEntity c = spawn(ModEntities.CUPID, mc.level, 3, 3);
        Coleto k = spawn(ModEntities.COLETO, mc.level, -3, -3);
        // Two ticks in, each boss theme plays once as a loop, and the wing sound does not play.
        mc.tick();
        mc.tick();
        assertEquals(1, playing(ModSounds.CUPID_THEME));
        assertEquals(1, playing(ModSounds.COLE_THEME));
        assertEquals(0, playing(ModSounds.CUPID_FLY));
        // Discarding Cupid and setting Coleto's health to zero both stop their themes.
        c.discard();
        k.setHealth(0); // a client learns of a death through the synced health
        mc.tick();
        assertEquals(0, playing(ModSounds.CUPID_THEME) + playing(ModSounds.COLE_THEME));
        // a Cupid that took off over a server level (flips to flying at tick 300), handed to the client as a save
        ServerLevel w = world(64); // room for its walk
        CupidEntity s = spawn(ModEntities.CUPID, w, 0, 0);
        var p = player(w, 8, 0);
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000); // a target that outlives its arrows keeps it up
        p.setHealth(1000);
        // 340 ticks passes the take-off at 300, so the saved data carries a flying Cupid.
        tick(w, 340);
        CupidEntity f = ModEntities.CUPID.get().create(mc.level);
        // Copies the server Cupid's saved data into a new client entity.
        f.load(s.saveWithoutId(new CompoundTag()));
        mc.level.addFreshEntity(f);
        mc.tick();
        // In flight, the wing loop plays once alongside the theme.
        assertEquals(1, playing(ModSounds.CUPID_FLY));
        assertEquals(1, playing(ModSounds.CUPID_THEME));
        // Zero health stops both loops.
        f.setHealth(0);
        mc.tick();
        assertEquals(0, playing(ModSounds.CUPID_FLY) + playing(ModSounds.CUPID_THEME));
    }

    @Test
    void loveTakesOverTheLocalPlayersKeysAndPlaysSmitten() {
        Minecraft mc = client();
        LocalPlayer p = mc.player;
        // Cuy a stands 3 blocks along +x; the other stands 6 blocks along -z.
        Cuy a = spawn(ModEntities.CUY, mc.level, 3, 0);
        spawn(ModEntities.CUY, mc.level, 0, -6);
        p.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
        // Gaining the effect plays the smitten sound.
        assertTrue(mc.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.SMITTEN.get()));
        // Love overwrites the input: forward becomes 1, strafe 0, and jump and sneak are cleared.
        p.input.leftImpulse = 1;
        p.input.jumping = p.input.shiftKeyDown = true;
        mc.tick();
        assertEquals(1, p.input.forwardImpulse);
        assertEquals(0, p.input.leftImpulse);
        assertFalse(p.input.jumping || p.input.shiftKeyDown);
        // Yaw -90 faces +x, toward a at 3 blocks rather than the cuy 6 blocks away.
        assertEquals(-90, p.getYRot(), 1);
        // b, at 2 blocks along -x, is closer, yet the facing stays on a.
        Cuy b = spawn(ModEntities.CUY, mc.level, -2, 0);
        mc.tick();
        assertEquals(-90, p.getYRot(), 1);
        // With a gone, yaw turns to 90, facing -x toward b.
        a.discard();
        mc.tick();
        assertEquals(90, (p.getYRot() + 360) % 360, 1);
        // The player must walk into b within 60 ticks.
        for (int i = 0; i < 60 && !p.getBoundingBox().intersects(b.getBoundingBox()); i++) mc.tick();
        assertTrue(p.getBoundingBox().intersects(b.getBoundingBox()), "walks to the one it loves: " + p.position());
        mc.tick();
        // Once touching, forward input drops to 0.
        assertEquals(0, p.input.forwardImpulse);
        // Without the effect, a strafe key passes through unchanged.
        p.removeEffect(ModEffects.LOVE_EFFECT);
        p.input.leftImpulse = 1;
        mc.tick();
        assertEquals(1, p.input.leftImpulse);
    }

    @Test
    void confusionScramblesKeysByModeAndWobblesTheView() {
        Minecraft mc = client();
        LocalPlayer p = mc.player;
        p.addEffect(new MobEffectInstance(ModEffects.CONFUSION_EFFECT, 1000));
        // Holding forward, the four modes give forward, backward, left strafe and right strafe.
        float[][] want = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        Set<Integer> modes = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            p.input.forwardImpulse = 1;
            p.input.leftImpulse = 0;
            float yaw = p.getYRot();
            mc.tick();
            // The mode changes every 100 ticks and is offset by the entity id; for example, id 5
            // at tickCount 230 gives (2 + 5) % 4 = 3.
            int m = (p.tickCount / 100 + p.getId()) % 4;
            modes.add(m);
            assertEquals(want[m][0], p.input.forwardImpulse, 1e-6);
            assertEquals(want[m][1], p.input.leftImpulse, 1e-6);
            // The up and right key flags follow the rewritten impulses.
            assertEquals(want[m][0] > 0, p.input.up);
            assertEquals(want[m][1] < 0, p.input.right);
            // Each tick adds 2 × sin(0.1 × tickCount) to the yaw; at tickCount 16 that is about
            // 2.0.
            assertEquals(yaw + Math.sin(p.tickCount * 0.1) * 2, p.getYRot(), 1e-3);
        }
        // 400 ticks span four 100-tick windows, so all four modes must appear.
        assertEquals(4, modes.size());
    }
}
