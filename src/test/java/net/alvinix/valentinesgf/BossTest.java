/*
 * Drives the Cupid and Coleto bosses and their projectiles through a ticked test world. It checks
 * targeting, boss bars, attack timing, damage rules, movement and effects on blocks. The private
 * helpers list entities near the origin, look for a played sound, tick until a condition holds,
 * measure health actually lost, and place blocks. charged reruns a whole Coleto scenario until its
 * random charge connects, because several tests depend on that outcome.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.entity.custom.ColetoSpear;
import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.entity.custom.RainArrowEntity;
import net.alvinix.valentinesgf.entity.custom.WingedHeartEntity;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BossTest extends ModTestBase {
    /**
     * The box spans -300 to 300 on every axis, so an entity farther out than that is not found.
     */
    private static <T extends Entity> List<T> all(Level l, Class<T> c) {
        return l.getEntitiesOfClass(c, new AABB(-300, -300, -300, 300, 300, 300));
    }

    private static boolean played(Level l, SoundEvent s) {
        return l.sounds.stream().anyMatch(x -> x.sound() == s);
    }

    /**
     * Ticks at most max times and fails if done is still false afterwards; returns the ticks used,
     * for example 0 when done already holds.
     */
    private static int until(Level l, int max, BooleanSupplier done) {
        int t = 0;
        while (t < max && !done.getAsBoolean()) { l.tick(); t++; }
        assertTrue(done.getAsBoolean());
        return t;
    }

    private static float hit(LivingEntity e, DamageSource s, float a) {
        // Clearing invulnerableTime lets back-to-back hits each count; returning health lost means
        // resistances, immunity and the floor at zero health all show up in the result.
        e.invulnerableTime = 0;
        float h = e.getHealth();
        e.hurt(s, a);
        return h - e.getHealth();
    }

    private static void put(Level l, int x, int y, int z, Block b) {
        // Flag 3 updates neighbours and sends the change to clients.
        l.setBlock(new BlockPos(x, y, z), b.defaultBlockState(), 3);
    }

    /** A Coleto slams a first player, who leaves; it then charges a second one 10 blocks off (made ready by prep), again if it overshot. */
    private static ServerPlayer charged(Consumer<ServerPlayer> prep) {
        // Leaves on the first success or at r == 30, so at most 31 worlds are built; the last try
        // returns q whatever happened and the caller's assertions decide.
        for (int r = 0; ; r++) {
            ServerLevel l = world();
            Coleto c = spawn(ModEntities.COLETO, l, 0.5, 0.5);
            ServerPlayer p = player(l, 0.5, 3.5), q;
            until(l, 200, () -> p.hasEffect(ModEffects.CONFUSION_EFFECT));
            // The slam must leave p at 8 health, targeted, and knocked back at more than 1 block
            // per tick horizontally.
            assertTrue(p.getHealth() == 8 && c.getTarget() == p && p.getDeltaMovement().horizontalDistanceSqr() > 1);
            // Confusion lasts 350 ticks, give or take one.
            assertEquals(350, p.getEffect(ModEffects.CONFUSION_EFFECT).getDuration(), 1);
            // With p gone, q, placed 10 blocks along z from the Coleto, is the only candidate.
            l.removePlayerImmediately(p, Entity.RemovalReason.DISCARDED);
            prep.accept(q = player(l, c.getX(), c.getZ() + 10));
            // Stops at whichever comes first: q hurt, a shield block sound, the crash sound, or
            // 100 ticks.
            for (int t = 0; t < 100 && q.getHealth() == 20 && !played(l, SoundEvents.SHIELD_BLOCK) && !played(l, ModSounds.COLE_CRASH.get()); t++) l.tick();
            // A landed charge leaves q at 3 of 20 health.
            if (q.getHealth() == 3 || played(l, SoundEvents.SHIELD_BLOCK) || played(l, ModSounds.COLE_CRASH.get()) || r == 30) return q;
        }
    }

    @Test
    void cupidTargetsTheNearestSurvivalPlayerShowsItsBarAndDiesSlowly() {
        ServerLevel l = world();
        ServerPlayer q = player(l, 0.5, 3);
        // instabuild gives q creative abilities, so although q stands 3 blocks away and p stands
        // 10, Cupid must choose p.
        q.getAbilities().instabuild = true;
        CupidEntity c = spawn(ModEntities.CUPID, l, 0.5, 0.5);
        ServerPlayer p = player(l, 0.5, 10);
        // A single bar instance is shared: p's first bar is also in q's list, and both players get
        // TRUE_DUAL_EFFECT.
        BossEvent bar = p.bossBars.get(0);
        assertTrue(p.hasEffect(ModEffects.TRUE_DUAL_EFFECT) && q.hasEffect(ModEffects.TRUE_DUAL_EFFECT) && q.bossBars.contains(bar));
        until(l, 200, () -> c.getTarget() != null);
        assertSame(p, c.getTarget());
        l.removePlayerImmediately(p, Entity.RemovalReason.DISCARDED);
        // A player who leaves loses both the bar and the effect.
        assertTrue(p.bossBars.isEmpty() && !p.hasEffect(ModEffects.TRUE_DUAL_EFFECT));
        hit(c, l.damageSources().playerAttack(q), 100);
        tick(l, 1);
        // After one tick the bar shows health divided by 500.
        assertEquals(c.getHealth() / 500, bar.getProgress(), 1e-5);
        // A 1000-point hit kills Cupid, and the effect leaves the remaining player at once.
        hit(c, l.damageSources().playerAttack(q), 1000);
        assertFalse(q.hasEffect(ModEffects.TRUE_DUAL_EFFECT));
        // Removal comes exactly on the 180th tick after the lethal hit: still present after 179,
        // gone after 180.
        tick(l, 179);
        assertFalse(c.isRemoved());
        tick(l, 1);
        assertTrue(c.isRemoved());
        int xp = all(l, ExperienceOrb.class).get(0).getValue();
        // The first orb found is worth 200 to 299 experience.
        assertTrue(xp >= 200 && xp < 300);
        // A Cupid discarded right after spawning must not leave the effect behind either.
        spawn(ModEntities.CUPID, l, 0.5, 0.5).discard();
        assertFalse(q.hasEffect(ModEffects.TRUE_DUAL_EFFECT));
    }

    @Test
    void cupidShootsOneOrThreeArrowsOfNineAfterDrawingSometimesPoisoned() {
        boolean one = false, three = false, poison = false, plain = false;
        // Arrow count and poison are random, so up to 80 fresh fights run until all four outcomes
        // have been seen.
        for (int r = 0; r < 80 && !(one && three && poison && plain); r++) {
            ServerLevel l = world();
            CupidEntity c = spawn(ModEntities.CUPID, l, 0.5, 0.5);
            ServerPlayer p = player(l, 0.5, 8.5);
            until(l, 100, () -> played(l, ModSounds.CUPID_BOW.get()));
            // After the bow sound, no arrow exists for 18 ticks; the volley appears on the 19th.
            tick(l, 18);
            assertTrue(all(l, Arrow.class).isEmpty());
            tick(l, 1);
            List<Arrow> a = all(l, Arrow.class);
            assertTrue(a.size() == 1 || a.size() == 3);
            // Every arrow is owned by Cupid and has a base damage of 9.
            assertTrue(a.stream().allMatch(x -> x.getOwner() == c && x.getBaseDamage() == 9));
            one |= a.size() == 1;
            three |= a.size() == 3;
            // Some arrow must hurt p within 10 ticks; only then is the poison outcome recorded.
            until(l, 10, () -> p.getHealth() < 20);
            if (p.hasEffect(MobEffects.POISON)) poison = true;
            else plain = true;
        }
        assertTrue(one && three && poison && plain);
    }

    @Test
    void cupidTakesTurnsFlyingAroundAndWalkingAndCallsUpToFiveHearts() {
        ServerLevel l = world();
        // Leaves only the column at x 0, z 0 open from y 64 to 65 and roofs it at 66, so the
        // player is boxed in and Cupid, 10 blocks away, cannot reach them on foot.
        for (int x = -1; x <= 1; x++)
            for (int y = 64; y <= 66; y++)
                for (int z = -1; z <= 1; z++)
                    if (x != 0 || z != 0 || y == 66) put(l, x, y, z, Blocks.DIRT);
        ServerPlayer p = player(l, 0.5, 0.5);
        CupidEntity c = spawn(ModEntities.CUPID, l, 0.5, -9.5);
        // The first heart appears on tick 240 and not before.
        tick(l, 239);
        assertTrue(all(l, WingedHeartEntity.class).isEmpty());
        tick(l, 1);
        assertEquals(1, all(l, WingedHeartEntity.class).size());
        // Cupid takes off on tick 300.
        tick(l, 59);
        assertFalse(c.isFlying());
        tick(l, 1);
        assertTrue(c.isFlying());
        tick(l, 100);
        // 100 ticks into the flight it is above the roof and about 8 blocks from the player
        // horizontally, within 2.
        double d = Math.sqrt(Math.pow(c.getX() - p.getX(), 2) + Math.pow(c.getZ() - p.getZ(), 2));
        assertTrue(c.getY() > 66 && Math.abs(d - 8) < 2);
        // After 200 ticks of flight it lands.
        tick(l, 200);
        assertFalse(c.isFlying());
        double x0 = c.getX(), z0 = c.getZ();
        // On foot it then moves more than one block horizontally within 119 ticks.
        tick(l, 119);
        assertTrue(!c.isFlying() && c.distanceToSqr(x0, c.getY(), z0) > 1);
        // The clock now stands at tick 719, so the next tick is 720, three times 240; with five
        // more hearts added, that tick must not add another.
        for (int i = 0; i < 5; i++) spawn(ModEntities.HEART, l, c.getX(), c.getZ());
        int n = all(l, WingedHeartEntity.class).size();
        tick(l, 1);
        assertEquals(n, all(l, WingedHeartEntity.class).size());
    }

    @Test
    void cupidResistsAndIsImmuneDuringItsUltimateRain() {
        ServerLevel l = world();
        CupidEntity c = spawn(ModEntities.CUPID, l, 0.5, 0.5);
        Arrow a = EntityType.ARROW.create(l);
        // A 40-point arrow costs less than 10 health.
        float arrow = hit(c, l.damageSources().arrow(a, a), 40);
        assertTrue(arrow < 10);
        // A 1000-point explosion costs exactly what the 40-point arrow did.
        assertEquals(arrow, hit(c, l.damageSources().explosion(null, null), 1000), 1e-4);
        // Magic is quartered: 40 costs 10.
        assertEquals(10, hit(c, l.damageSources().magic(), 40), 1e-4);
        // Because magic is quartered, 4 × (health − 49) removes exactly health − 49, leaving 49,
        // which starts the ultimate; regeneration must show within 10 ticks.
        hit(c, l.damageSources().magic(), 4 * (c.getHealth() - 49));
        until(l, 10, () -> c.hasEffect(MobEffects.REGENERATION));
        // During the ultimate a 100-point hit costs nothing.
        assertEquals(0, hit(c, l.damageSources().magic(), 100));
        until(l, 100, () -> !all(l, RainArrowEntity.class).isEmpty());
        // Rain arrows are owned by Cupid and have a base damage of 18.
        assertTrue(all(l, RainArrowEntity.class).stream().allMatch(x -> x.getBaseDamage() == 18 && x.getOwner() == c));
    }

    @Test
    void cupidFliesBackToItsArena() {
        ServerLevel l = world();
        // A glazed terracotta block is placed under the spawn point.
        put(l, 0, 63, 0, Blocks.YELLOW_GLAZED_TERRACOTTA);
        CupidEntity c = spawn(ModEntities.CUPID, l, 0.5, 0.5);
        tick(l, 1);
        // After one tick at the spawn, Cupid is moved 80 blocks along x and must get back within
        // 35 blocks of the marker inside 300 ticks.
        c.moveTo(80.5, 64, 0.5);
        until(l, 300, () -> c.distanceToSqr(0, 63, 0) < 35 * 35);
    }

    @Test
    void bulletsAndBannedRayGunsDealFixedDamageToTheBosses() {
        ServerLevel l = world();
        // Both bullet types are plain arrows; they are registered below under two outside
        // namespaces, with a ray_gun_mk2 item beside them.
        EntityType<Arrow> bullet = EntityType.Builder.<Arrow>of(Arrow::new, MobCategory.MISC).build("bullet");
        EntityType<Arrow> tacz = EntityType.Builder.<Arrow>of(Arrow::new, MobCategory.MISC).build("bullet");
        Item gun = new Item(new Item.Properties());
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("elitex", "bullet"), bullet);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("tacz", "bullet"), tacz);
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("elitex", "ray_gun_mk2"), gun);
        ServerPlayer p = player(l, 0.5, 20);
        for (Mob b : List.<Mob>of(spawn(ModEntities.CUPID, l, 0.5, 0.5), spawn(ModEntities.COLETO, l, 5.5, 0.5))) {
            // small is what a 0.75 melee hit costs and one what a 1 hit costs; these serve as the
            // expected fixed amounts.
            float small = hit(b, l.damageSources().playerAttack(p), 0.75F), one = hit(b, l.damageSources().playerAttack(p), 1);
            // A 400-point bullet hit from either namespace costs only what the 0.75 melee did.
            assertEquals(small, hit(b, l.damageSources().arrow(bullet.create(l), p), 400), 1e-4);
            assertEquals(small, hit(b, l.damageSources().arrow(tacz.create(l), p), 400), 1e-4);
            // A normal arrow of 400 still costs more than 10.
            assertTrue(hit(b, l.damageSources().arrow(EntityType.ARROW.create(l), p), 400) > 10);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(gun));
            // Holding the ray gun caps a 400-point melee hit at what a 1 hit cost; the hand is
            // emptied before the next boss is tested.
            assertEquals(one, hit(b, l.damageSources().playerAttack(p), 400), 1e-4);
            p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
    }

    @Test
    void coletoSlamsNearbyPlayersAndChargesFartherOnes() {
        ServerPlayer q = charged(x -> { });
        Coleto c = all(q.level(), Coleto.class).get(0);
        // The landed charge leaves q at 3 health, knocked back and targeted.
        assertEquals(3, q.getHealth(), 1e-4);
        assertTrue(q.getDeltaMovement().horizontalDistanceSqr() > 1 && c.getTarget() == q);
        hit(c, q.level().damageSources().playerAttack(q), 100);
        tick(q.level(), 1);
        // Coleto's bar darkens the screen and shows health divided by 600.
        assertTrue(q.bossBars.get(0).shouldDarkenScreen());
        assertEquals(c.getHealth() / 600, q.bossBars.get(0).getProgress(), 1e-5);
    }

    @Test
    void aShieldStopsColetosChargeAndAWallStunsIt() {
        // A raised shield makes the charge play the block sound, and q keeps all 20 health.
        ServerPlayer q = charged(x -> {
            x.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
            x.useItem(InteractionHand.MAIN_HAND);
        });
        assertTrue(played(q.level(), SoundEvents.SHIELD_BLOCK) && q.getHealth() == 20);
        q = charged(x -> {
            // A wall 13 wide, 2 high and one block thick, 4 blocks in front of q on Coleto's side.
            for (int i = -6; i <= 6; i++)
                for (int y = 64; y <= 65; y++) put(x.level(), (int) x.getX() + i, y, (int) x.getZ() - 4, Blocks.DIRT); // one block thick
        });
        Coleto c = all(q.level(), Coleto.class).get(0);
        assertTrue(played(q.level(), ModSounds.COLE_CRASH.get()));
        // The crash leaves Coleto on its own side of the wall.
        assertTrue(c.getZ() < (int) q.getZ() - 4, "stopped before the wall: " + c.position());
        // After two ticks to settle, it must not move at all for 40 ticks.
        tick(q.level(), 2);
        Vec3 at = c.position();
        tick(q.level(), 40);
        assertEquals(0, c.distanceToSqr(at.x, c.getY(), at.z));
        // The charge into the wall never reaches q.
        assertEquals(20, q.getHealth());
    }

    @Test
    void coletoThrowsItsSpearAtATargetAboveThroughListedBlocks() {
        ServerLevel l = world();
        // Rings Coleto in dirt two high, then swaps the top of one corner for glazed terracotta.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                for (int y = 64; y <= 65; y++) if (x != 0 || z != 0) put(l, x, y, z, Blocks.DIRT);
        put(l, 1, 65, 1, Blocks.YELLOW_GLAZED_TERRACOTTA);
        // A three-block dirt pillar 20 blocks off; p is moved to y 67, on top of it.
        for (int y = 64; y <= 66; y++) put(l, 0, y, 20, Blocks.DIRT);
        Coleto c = spawn(ModEntities.COLETO, l, 0.5, 0.5);
        ServerPlayer p = player(l, 0.5, 20.5);
        p.moveTo(0.5, 67, 20.5);
        until(l, 200, () -> !all(l, ColetoSpear.class).isEmpty());
        // The spear must be owned by the Coleto that threw it.
        assertSame(c, all(l, ColetoSpear.class).get(0).getOwner());
        // Once hurt, p must already be dead or dying from the one throw.
        until(l, 40, () -> p.getHealth() < 20);
        assertTrue(p.isDeadOrDying());
        // The top dirt block at (0, 65, 1) is gone, but the terracotta corner and the dirt below
        // it remain.
        assertTrue(l.getBlockState(new BlockPos(0, 65, 1)).isAir());
        assertTrue(l.getBlockState(new BlockPos(1, 65, 1)).is(Blocks.YELLOW_GLAZED_TERRACOTTA));
        assertTrue(l.getBlockState(new BlockPos(0, 64, 1)).is(Blocks.DIRT));
    }

    @Test
    void theSpearHitsForThirtyAndFiveMoreInTheAir() {
        ServerLevel l = world();
        // g stays on the ground; a is lifted to y 75.
        Coleto g = spawn(ModEntities.COLETO, l, 10.5, 0.5), a = spawn(ModEntities.COLETO, l, -10.5, 0.5);
        a.moveTo(-10.5, 75, 0.5);
        for (Coleto v : List.of(g, a)) {
            // Drops a spear from one block above each Coleto, moving straight down.
            ColetoSpear s = ModEntities.COLETO_SPEAR.get().create(l);
            s.moveTo(v.getX(), v.getY() + 1, v.getZ());
            s.setDeltaMovement(0, -0.5, 0);
            l.addFreshEntity(s);
        }
        tick(l, 1);
        // The expected loss comes from a fresh Coleto hit for 30 or 35, so any reduction applies
        // the same way; the one in the air loses the amount for 35.
        Coleto r = ModEntities.COLETO.get().create(l);
        assertEquals(hit(r, l.damageSources().mobAttack(r), 30), 600 - g.getHealth(), 1e-3);
        r = ModEntities.COLETO.get().create(l);
        assertEquals(hit(r, l.damageSources().mobAttack(r), 35), 600 - a.getHealth(), 1e-3);
    }

    @Test
    void wingedHeartSwellsThenExplodesWithoutBreakingBlocks() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0.5, 0.5);
        WingedHeartEntity h = spawn(ModEntities.HEART, l, 2.5, 0.5);
        // Waits for the charge sound; the heart must still exist at that point.
        until(l, 400, () -> played(l, ModSounds.WGH_CHARGE.get()));
        assertFalse(h.isRemoved());
        // It is removed 29 ticks after the charge sound.
        assertEquals(29, until(l, 40, h::isRemoved));
        assertTrue(p.getHealth() < 20);
        // Every block of the 9 × 9 floor beneath it is still dirt.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) assertTrue(l.getBlockState(new BlockPos(x, 63, z)).is(Blocks.DIRT));
    }
}
