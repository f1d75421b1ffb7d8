/*
 * Tests the mod's bows and arrows, the love, dual and true dual effects, pills and foods in a
 * simulated world. The shoot helper draws whatever bow is held for 10 ticks and returns only the
 * arrows from that release, so counts, damage and pickup rules can be checked per shot. Each test
 * then advances the level with tick and asserts health, effects, stored link data, targets and
 * food values with exact numbers.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.alvinix.valentinesgf.entity.custom.InfectedZombie;
import net.alvinix.valentinesgf.entity.custom.LoveArrowEntity;
import net.alvinix.valentinesgf.event.ModAttachmentTypes;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ItemEffectTest extends ModTestBase {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** Draws the held bow for 10 ticks, releases it and returns the arrows it shot. */
    private static List<AbstractArrow> shoot(ServerLevel l, ServerPlayer p) {
        p.useItem(MAIN);
        tick(l, 10);
        p.releaseUsingItem();
        // Only arrows within 2 blocks of the shooter with tickCount 0, not yet ticked, are
        // returned, so arrows from earlier shots are left out.
        return l.getEntitiesOfClass(AbstractArrow.class, p.getBoundingBox().inflate(2), a -> a.tickCount == 0);
    }

    @Test
    void loveBowAddsDamagePoisonsPlainArrowsAndSometimesShootsTwoSideArrows() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        ItemStack bow = new ItemStack(ModItems.LOVE_BOW.get());
        p.setItemInHand(MAIN, bow);
        p.getInventory().add(new ItemStack(Items.ARROW, 64));
        boolean one = false, three = false, poisoned = false;
        int shots = 0;
        // Keeps shooting until a single shot, a triple shot and a poisoning have each been seen,
        // giving up after 60 shots.
        while (shots < 60 && !(one && three && poisoned)) {
            List<AbstractArrow> shot = shoot(l, p);
            shots++;
            assertTrue(shot.size() == 1 || shot.size() == 3, "arrows " + shot.size());
            one |= shot.size() == 1;
            three |= shot.size() == 3;
            // Every arrow, side arrows too, carries base damage 8.0.
            for (AbstractArrow a : shot) assertEquals(8.0, a.getBaseDamage());
            // All but one arrow of a shot are CREATIVE_ONLY pickup, so a survival player can
            // collect at most one per shot.
            assertEquals(shot.size() - 1, shot.stream().filter(a -> a.pickup == AbstractArrow.Pickup.CREATIVE_ONLY).count());
            // A new 20-health player stands 5 blocks ahead each round; health of 12 or less means
            // at least 8 damage landed within 6 ticks.
            ServerPlayer t = player(l, 0, 5);
            tick(l, 6);
            assertTrue(t.getHealth() <= 12, "hit for " + (20 - t.getHealth()));
            poisoned |= t.hasEffect(MobEffects.POISON);
            t.discard();
        }
        assertTrue(one && three && poisoned);
        // Only one arrow leaves the stack per shot, however many arrows flew.
        assertEquals(64 - shots, p.getProjectile(bow).getCount());
    }

    @Test
    void loveArrowsMakeWhatTheyHitFallInLoveAndNeverPoison() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        p.setItemInHand(MAIN, new ItemStack(ModItems.LOVE_BOW.get()));
        p.getInventory().add(new ItemStack(ModItems.LOVE_ARROW_ITEM.get(), 12));
        for (int i = 0; i < 12; i++) {
            List<AbstractArrow> shot = shoot(l, p);
            assertTrue(!shot.isEmpty() && shot.stream().allMatch(a -> a instanceof LoveArrowEntity));
            // A new zombie stands 2 blocks ahead of each shot and must be in love, and not
            // poisoned, within 4 ticks.
            InfectedZombie z = spawn(ModEntities.INFECTEDZOMBIE, l, 0, 2);
            tick(l, 4);
            assertTrue(z.hasEffect(ModEffects.LOVE_EFFECT));
            assertFalse(z.hasEffect(MobEffects.POISON));
            z.discard();
        }
    }

    @Test
    void loveLocksOntoTheNearestWalksToItAndBreedsOnlyAKind() {
        ServerLevel l = world(64);
        Cuy a = spawn(ModEntities.CUY, l, 0, -10), b = spawn(ModEntities.CUY, l, 6, -10), c = spawn(ModEntities.CUY, l, -9, -10);
        Cuy d = spawn(ModEntities.CUY, l, 0, 10);
        CuyGigante g = spawn(ModEntities.CUYGIGANTE, l, 3, 10);
        InfectedZombie e = spawn(ModEntities.INFECTEDZOMBIE, l, 30, 0);
        CuyGigante h = spawn(ModEntities.CUYGIGANTE, l, 33, 0);
        tick(l, 200); // no player near: no new stroll after 100 ticks; pairs 3 or 6 apart meet exactly
        a.moveTo(0, 64, -10);
        b.moveTo(6, 64, -10);
        c.moveTo(-9, 64, -10);
        d.moveTo(0, 64, 10);
        g.moveTo(3, 64, 10);
        for (AgeableMob m : List.of(a, b, d, g)) m.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
        tick(l, 2);
        // After 2 ticks a and b move toward each other along x while z stays -10, so a has locked
        // onto b, 6 blocks off, and not onto c, 9 blocks off.
        assertTrue(a.getX() > 0.1 && b.getX() < 5.9 && a.getZ() == -10, a.position() + " " + b.position());
        c.moveTo(-1.5, 64, -10); // now nearer to a than b is
        tick(l, 40);
        // c is now closer to a but does not pull it away: a and b touch within 40 ticks.
        assertTrue(a.getBoundingBox().intersects(b.getBoundingBox()), a.position() + " " + b.position());
        tick(l, 100);
        assertFalse(l.getEntitiesOfClass(Cuy.class, a.getBoundingBox().inflate(4), Cuy::isBaby).isEmpty());
        // d and g, a Cuy and a CuyGigante, meet but breed no baby because they are of different
        // kinds.
        assertTrue(d.getBoundingBox().intersects(g.getBoundingBox()));
        assertTrue(l.getEntitiesOfClass(AgeableMob.class, g.getBoundingBox().inflate(4), AgeableMob::isBaby).isEmpty());
        // one in love walks to its love even while strolling elsewhere
        e.moveTo(30, 64, 0);
        h.moveTo(33, 64, 0);
        e.getNavigation().moveTo(30, 64, 3, 1.0); // a stroll, as its stroll goal starts one
        e.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
        tick(l, 5);
        // After 5 ticks e is past x 30.5, heading toward h at x 33 and off the stroll's line at x
        // 30, and its navigation is still active.
        assertTrue(e.getX() > 30.5 && !e.getNavigation().isDone(), e.position().toString());
        for (int i = 0; i < 100 && !e.getBoundingBox().intersects(h.getBoundingBox()); i++) tick(l, 1);
        assertTrue(e.getBoundingBox().intersects(h.getBoundingBox()), e.position().toString());
    }

    @Test
    void aPlayerInLoveHearsSmittenStaysAndNoOneInLoveCanHurt() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        ChocoBearEntity bear = spawn(ModEntities.CHOCOBEAR, l, 0, 1);
        p.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
        bear.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
        // Fifty ticks in love: p hears the smitten sound, is not moved from the origin and keeps
        // full health.
        tick(l, 50);
        assertTrue(p.notifySounds.contains(ModSounds.SMITTEN.get()));
        assertEquals(0, p.getX(), 1e-6);
        assertEquals(0, p.getZ(), 1e-6);
        assertEquals(20, p.getHealth());
        // The cooldown is cleared so the bear's 6 damage is not ignored for that reason; the
        // damage is still blocked because the bear is in love, and p's hit does nothing because p
        // is.
        p.invulnerableTime = 0;
        p.hurt(l.damageSources().mobAttack(bear), 6);
        p.attack(bear);
        assertEquals(20, p.getHealth());
        assertEquals(30, bear.getHealth());
        // Once p is no longer in love, his hit lands, even though the bear still is.
        p.removeEffect(ModEffects.LOVE_EFFECT);
        p.attack(bear);
        assertTrue(bear.getHealth() < 30);
    }

    @Test
    void dualArrowsLinkTwoHitsAndDamageToOneIsDealtToTheOtherOnce() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0), a = player(l, 0, 4), b = player(l, -4, 0);
        p.setItemInHand(MAIN, new ItemStack(Items.BOW));
        p.getInventory().add(new ItemStack(ModItems.DUAL_ARROW_ITEM.get(), 2));
        // At yaw 0 the shot flies toward +z and hits a at (0, 4); yaw 90 later faces -x, toward b
        // at (-4, 0).
        shoot(l, p);
        tick(l, 5);
        assertTrue(a.getHealth() < 20);
        // The first hit only stores a's UUID string as the shooter's pending link and applies no
        // effect yet.
        assertEquals(a.getUUID().toString(), p.getData(ModAttachmentTypes.PENDING_LINK));
        assertFalse(a.hasEffect(ModEffects.DUAL_EFFECT));
        p.setYRot(90);
        shoot(l, p);
        tick(l, 5);
        // The second hit links the pair both ways and clears the shooter's pending link.
        assertTrue(a.hasEffect(ModEffects.DUAL_EFFECT) && b.hasEffect(ModEffects.DUAL_EFFECT));
        assertEquals(b.getUUID().toString(), a.getData(ModAttachmentTypes.LINKED_TARGET));
        assertEquals(a.getUUID().toString(), b.getData(ModAttachmentTypes.LINKED_TARGET));
        assertEquals("", p.getData(ModAttachmentTypes.PENDING_LINK));
        float ha = a.getHealth(), hb = b.getHealth();
        // Both cooldowns are cleared so neither copy of the damage is ignored.
        a.invulnerableTime = b.invulnerableTime = 0;
        a.hurt(l.damageSources().magic(), 4);
        // a loses only 4: the shared damage reaches b once and does not bounce back to a.
        assertEquals(ha - 4, a.getHealth());
        assertEquals(hb - 4, b.getHealth());
    }

    @Test
    void trueDualSplitsDamageAmongTheLinkedAsLongAsTheyKeepTheEffect() {
        ServerLevel l = world();
        ServerPlayer a = player(l, 0, 0), b = player(l, 2, 0), c = player(l, 4, 0);
        a.addEffect(new MobEffectInstance(ModEffects.TRUE_DUAL_EFFECT, 600));
        b.addEffect(new MobEffectInstance(ModEffects.TRUE_DUAL_EFFECT, 600));
        c.addEffect(new MobEffectInstance(ModEffects.TRUE_DUAL_EFFECT, 40));
        tick(l, 1);
        a.hurt(l.damageSources().magic(), 9); // 9 / (3 * 0.75) each
        assertEquals(List.of(16f, 16f, 16f), List.of(a.getHealth(), b.getHealth(), c.getHealth()));
        b.removeEffect(ModEffects.TRUE_DUAL_EFFECT);
        a.invulnerableTime = c.invulnerableTime = 0;
        // With b out, 6 is split between a and c: 6 / (2 × 0.75) = 4 each, taking both from 16 to
        // 12, while b stays at 16.
        a.hurt(l.damageSources().magic(), 6);
        assertEquals(List.of(12f, 16f, 12f), List.of(a.getHealth(), b.getHealth(), c.getHealth()));
        tick(l, 45);
        assertFalse(c.hasEffect(ModEffects.TRUE_DUAL_EFFECT));
        // Now alone, a takes the full 3, from 12 to 9, not 3 / 0.75, and b and c are untouched.
        a.hurt(l.damageSources().magic(), 3);
        assertEquals(List.of(9f, 16f, 12f), List.of(a.getHealth(), b.getHealth(), c.getHealth()));
        a.removeEffect(ModEffects.TRUE_DUAL_EFFECT);
    }

    @Test
    void pillsMakeMobsDropThePlayerAndWaitTheirCooldown() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        InfectedZombie z = spawn(ModEntities.INFECTEDZOMBIE, l, 0, 5);
        for (int i = 0; i < 200 && z.getTarget() != p; i++) tick(l, 1);
        assertSame(p, z.getTarget());
        p.setItemInHand(MAIN, new ItemStack(ModItems.PILLS.get()));
        p.useItem(MAIN);
        assertEquals(600, p.getEffect(ModEffects.PILL_EFFECT).getDuration());
        assertEquals("You took a pill.", p.actionBar.get(0).getString());
        // For 80 ticks under the pill, the zombie never holds p as its target.
        for (int i = 0; i < 80; i++) {
            tick(l, 1);
            assertNotSame(p, z.getTarget());
        }
        p.useItem(MAIN);
        assertEquals("The pills are not ready yet.", p.actionBar.get(1).getString());
        // The refused use leaves the effect as it was: 600 - 80 = 520 ticks remain.
        assertEquals(520, p.getEffect(ModEffects.PILL_EFFECT).getDuration());
        z.discard();
        // 1120 more ticks make 1200 since the first pill; by then a new pill is accepted.
        tick(l, 1120);
        p.useItem(MAIN);
        assertEquals("You took a pill.", p.actionBar.get(2).getString());
        // A zombie spawned 1 block away under the new pill neither picks p by itself nor keeps p
        // when p is set directly.
        InfectedZombie late = spawn(ModEntities.INFECTEDZOMBIE, l, 0, 1);
        tick(l, 20);
        assertNotSame(p, late.getTarget());
        late.setTarget(p); // as its target goal does
        assertNotSame(p, late.getTarget(), "PacifismHandler.onLivingChangeTarget lets a pill-taker be targeted");
    }

    @Test
    void eachFoodGivesItsNutritionSaturationAndEffects() {
        ServerLevel l = world();
        List<Item> foods = List.of(ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get(), ModItems.CUYCRUDOGIGANTE.get(),
                ModItems.CUYCOCIDOGIGANTE.get(), ModItems.ANTICUCHO.get(), ModItems.CHOCOLATE.get());
        // Nutrition and saturation modifier for each food, in list order.
        int[] n = {2, 5, 10, 50, 3, 2};
        float[] m = {0.25f, 0.25f, 5.25f, 5.25f, 0.25f, 1f};
        for (int i = 0; i < foods.size(); i++) {
            ServerPlayer p = player(l, 0, 0);
            p.getFoodData().setFoodLevel(10);
            p.setItemInHand(MAIN, new ItemStack(foods.get(i), 2));
            p.useItem(MAIN);
            for (int t = 0; t < 100 && p.isUsingItem(); t++) tick(l, 1);
            // Food caps at 20: CUYCOCIDOGIGANTE's 50 gives 20, while ANTICUCHO's 3 gives 13.
            int food = Math.min(10 + n[i], 20);
            assertEquals(food, p.getFoodData().getFoodLevel(), "food " + i);
            // Saturation starts at 5 and gains nutrition × modifier × 2, capped by the food level.
            // ANTICUCHO gives 5 + 3 × 0.25 × 2 = 6.5; CUYCRUDOGIGANTE gives 5 + 105, capped at 20.
            assertEquals(Math.min(5 + n[i] * m[i] * 2, food), p.getFoodData().getSaturationLevel(), 1e-4, "saturation " + i);
            assertEquals(1, p.getMainHandItem().getCount());
            // Only CUYCOCIDOGIGANTE gives Saturation. Among the first five foods only ANTICUCHO
            // gives Health Boost; CHOCOLATE is skipped here because its boost is random.
            assertEquals(i == 3, p.hasEffect(MobEffects.SATURATION));
            if (i < 5) assertEquals(i == 4, p.hasEffect(MobEffects.HEALTH_BOOST));
            p.discard();
        }
        int boosted = 0;
        // Forty players each eat one chocolate, and the boost must come for some of them but not
        // all.
        for (int i = 0; i < 40; i++) {
            ServerPlayer p = player(l, 0, 0);
            p.setItemInHand(MAIN, new ItemStack(ModItems.CHOCOLATE.get()));
            p.useItem(MAIN);
            tick(l, 40);
            if (p.hasEffect(MobEffects.HEALTH_BOOST)) boosted++;
            p.discard();
        }
        assertTrue(boosted > 0 && boosted < 40, "chocolate's Health Boost comes one time in four: " + boosted);
        ServerPlayer full = player(l, 0, 0);
        full.setItemInHand(MAIN, new ItemStack(ModItems.CUYCOCIDO.get()));
        full.useItem(MAIN);
        // A new player is full, so CUYCOCIDO cannot be started, while chocolate is eaten even when
        // full.
        assertFalse(full.isUsingItem());
        full.setItemInHand(MAIN, new ItemStack(ModItems.CHOCOLATE.get()));
        full.useItem(MAIN);
        assertTrue(full.isUsingItem());
    }
}
