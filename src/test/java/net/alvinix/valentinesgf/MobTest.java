/*
 * Drives the mod's mobs in small test worlds built by ModTestBase and asserts what they do. Each
 * test places players and mobs on the dirt floor, ticks the level, directly or through until, and
 * then checks targets, health, sounds, triggered animations, equipment effects and saved data.
 * Every test builds its own world, so no state is shared between tests. Entity lookups all go
 * through the ALL box.
 */
package net.alvinix.valentinesgf;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.alvinix.valentinesgf.block.ModBlocks;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.modarmor.ModArmorMaterials;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimatableManager;

class MobTest extends ModTestBase {
    /**
     * Covers x and z from -64 to 64 and y from 0 to 320, which encloses the default 24-block floor
     * and everything spawned on it.
     */
    private static final AABB ALL = new AABB(-64, 0, -64, 64, 320, 64);

    /**
     * Checks done before each tick and stops as soon as it holds, so an already true condition
     * costs no ticks. It returns the final check, so callers assert it directly. For example, with
     * max 400 and a condition first true after tick 37, the loop runs 37 ticks and returns true.
     */
    private static boolean until(ServerLevel l, int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) l.tick();
        return done.getAsBoolean();
    }

    @Test
    void infectedMobsHuntPlayers() {
        // Each type gets a fresh world and player, and t.toString() labels the failure with the
        // type that did not attack.
        for (EntityType<? extends Monster> t : List.of(ModEntities.INFECTEDZOMBIE.get(), ModEntities.INFECTEDSKELETON.get())) {
            ServerLevel l = world();
            ServerPlayer p = player(l, 8, 0);
            Monster m = spawn(() -> t, l, 0, 0);
            // Players start at 20 health, so any drop means the mob 8 blocks away reached and hit
            // the player at least once within 400 ticks.
            assertTrue(until(l, 400, () -> p.getHealth() < 20), t.toString());
            assertSame(p, m.getTarget());
        }
    }

    @Test
    void chocoBearAttackSwingsAndTriggersItsAttackAnimation() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 5, 0);
        ChocoBearEntity b = spawn(ModEntities.CHOCOBEAR, l, 0, 0);
        // The manager's triggered set names the animations triggered on this entity. Polling it
        // stops the loop on the tick the attack animation fires.
        AnimatableManager<?> m = b.getAnimatableInstanceCache().getManagerForId(b.getId());
        assertTrue(until(l, 400, () -> m.triggered.contains("attack")));
        assertSame(p, b.getTarget());
        assertTrue(b.swinging);
        // Because until stops at the first triggered attack, exactly one hit has landed by now: 20
        // - 6 = 14, within 1e-4.
        assertEquals(14, p.getHealth(), 1e-4, "the attack deals the bear's 6 damage");
        assertTrue(l.sounds.stream().anyMatch(s -> s.sound() == ModSounds.CB_ATTACK.get()));
    }

    @Test
    void cuysAreTemptedByAndBreedWithTheirFoods() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        // Three wheat: one is fed to each cuy, which should leave 1, as checked below.
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.WHEAT, 3));
        Cuy a = spawn(ModEntities.CUY, l, 9, 0), b = spawn(ModEntities.CUY, l, 9, 2);
        // A squared distance under 9 means within 3 blocks. The cuys start about 9 blocks away at
        // (9, 0) and (9, 2), so both must walk toward the wheat holder.
        assertTrue(until(l, 200, () -> a.distanceToSqr(p) < 9 && b.distanceToSqr(p) < 9));
        p.interactOn(a, MAIN_HAND);
        p.interactOn(b, MAIN_HAND);
        assertEquals(1, p.getMainHandItem().getCount());
        // Waits up to 400 ticks for any baby cuy. The count of 3 then means the two parents plus
        // exactly one baby.
        assertTrue(until(l, 400, () -> !l.getEntitiesOfClass(Cuy.class, ALL, Cuy::isBaby).isEmpty()));
        assertEquals(3, l.getEntitiesOfClass(Cuy.class, ALL).size());
    }

    @Test
    void chulloWearerSummonsAnAggressiveCuyThatSparesCuysAndItsSummoner() {
        ArmorMaterial mat = ModArmorMaterials.CHULLO_TIER.value();
        assertEquals(4, ((ArmorItem) ModItems.CHULLO.get()).getDefense());
        assertEquals(25, mat.enchantmentValue());
        assertEquals(3.5f, mat.toughness());
        assertEquals(1.5f, mat.knockbackResistance());
        assertSame(SoundEvents.ARMOR_EQUIP_LEATHER, mat.equipSound());
        // repairIngredient is a supplier, so get() builds the ingredient before testing white wool
        // against it.
        assertTrue(mat.repairIngredient().get().test(new ItemStack(Items.WHITE_WOOL)));

        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        Cuy other = spawn(ModEntities.CUY, l, 1, 0);
        // Thirty hits of 0.1 magic damage (3 health in all) without the chullo. Resetting
        // invulnerableTime makes each hit count. The cuy count staying at 1 shows that nothing is
        // summoned unless the chullo is worn.
        for (int i = 0; i < 30; i++) {
            p.invulnerableTime = 0;
            p.hurt(l.damageSources().magic(), 0.1f);
        }
        assertEquals(1, l.getEntitiesOfClass(Cuy.class, ALL).size());
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.CHULLO.get()));
        // With the chullo worn, keeps hurting the player, at most 80 times, and stops on the first
        // hit after which a second cuy exists. If none appears, get(0) on the next line fails the
        // test.
        for (int i = 0; i < 80 && l.getEntitiesOfClass(Cuy.class, ALL).size() == 1; i++) {
            p.invulnerableTime = 0;
            p.hurt(l.damageSources().magic(), 0.1f);
        }
        // The summoned cuy is whichever cuy is not the one spawned earlier.
        Cuy s = l.getEntitiesOfClass(Cuy.class, ALL, c -> c != other).get(0);
        assertTrue(s.esInvocacionAgresiva);
        assertEquals(p.getUUID(), s.invocadorUUID);

        float hp = p.getHealth();
        ServerPlayer stranger = player(l, 6, 0);
        assertTrue(until(l, 400, () -> stranger.getHealth() < 20));
        assertSame(stranger, s.getTarget());
        // Unchanged owner health and the other cuy's full health together show that the summon
        // attacked only the stranger.
        assertEquals(hp, p.getHealth());
        assertEquals(other.getMaxHealth(), other.getHealth());

        // A cuy freshly created and loaded from the summon's saved tag must keep both
        // esInvocacionAgresiva and invocadorUUID.
        Cuy r = ModEntities.CUY.get().create(l);
        r.load(s.saveWithoutId(new CompoundTag()));
        assertTrue(r.esInvocacionAgresiva);
        assertEquals(p.getUUID(), r.invocadorUUID);

        // The bare player wears nothing and starts at 20, so 20 - health is its loss. The owner
        // may already be below 20, so its loss is taken from hp, and its invulnerableTime is reset
        // so the hit is not ignored.
        ServerPlayer bare = player(l, 0, 3);
        p.invulnerableTime = 0;
        hp = p.getHealth();
        p.hurt(l.damageSources().mobAttack(other), 4);
        bare.hurt(l.damageSources().mobAttack(other), 4);
        assertTrue(hp - p.getHealth() < 20 - bare.getHealth(), "the worn chullo's defense takes off some damage");
    }

    @Test
    void cuyGiganteIsTamedHealedRiddenAndItsRidersJumpMakesAShockWave() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 0);
        CuyGigante g = spawn(ModEntities.CUYGIGANTE, l, 1, 0);
        // Two wheat: the first feed tames (leaving 1) and the second heals (leaving none).
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.WHEAT, 2));
        p.interactOn(g, MAIN_HAND);
        assertTrue(g.isTame());
        assertEquals(p.getUUID(), g.getOwnerUUID());
        assertEquals(1, p.getMainHandItem().getCount());
        // After 12 magic damage, the one wheat must bring the gigante back to 20 health.
        g.hurt(l.damageSources().magic(), 12);
        p.interactOn(g, MAIN_HAND);
        assertEquals(20, g.getHealth(), 0.01);
        assertTrue(p.getMainHandItem().isEmpty());
        // With the hand now empty, the third interaction mounts the player instead of feeding.
        p.interactOn(g, MAIN_HAND);
        assertSame(g, p.getVehicle());

        // The victim stands 4 blocks east, in range of the wave.
        ServerPlayer v = player(l, g.getX() + 4, g.getZ());
        double x0 = v.getX();
        // The rider's jump, then one tick, must fire the wave. The victim takes 6 damage (20 to
        // 14), is slowed and is pushed more than 1 block east, while the rider stays at 20, and
        // the ambient sound plays at volume 1.5.
        p.setJumping(true);
        tick(l, 1);
        assertEquals(14, v.getHealth(), 0.01);
        assertTrue(v.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(v.getX() > x0 + 1);
        assertEquals(20, p.getHealth());
        assertTrue(l.sounds.stream().anyMatch(s -> s.sound() == ModSounds.CUY_GIGANTE_AMBIENT.get() && s.volume() == 1.5f));

        // With these 590 ticks and the tick after the next jump, 591 ticks have passed since the
        // first wave, still inside the 600-tick cooldown. The new victim stands 4 blocks west.
        tick(l, 590);
        ServerPlayer w = player(l, g.getX() - 4, g.getZ());
        p.setJumping(true);
        tick(l, 1);
        assertEquals(20, w.getHealth(), "the shock wave is on cooldown for 600 ticks");
        assertTrue(p.notifySounds.isEmpty());
        // Ten more ticks make 601, so the cooldown has ended; the rider is told by a note-block
        // pling, and the next jump hits w for 6.
        tick(l, 10);
        assertTrue(p.notifySounds.contains(SoundEvents.NOTE_BLOCK_PLING.value()));
        p.setJumping(true);
        tick(l, 1);
        assertEquals(14, w.getHealth(), 0.01);
    }

    @Test
    void spawnerBlocksBringTheirBossOnceASurvivalPlayerComesWithin16Blocks() {
        // Each row pairs a spawner block with the boss class it should produce. Every row gets its
        // own world.
        Object[][] cases = {{ModBlocks.COLETO_SPAWNER_BLOCK.get(), Coleto.class}, {ModBlocks.CUPID_SPAWNER_BLOCK.get(), CupidEntity.class}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<Entity> boss = (Class<Entity>) c[1];
            ServerLevel l = world();
            BlockPos pos = new BlockPos(0, 64, 0);
            // Flag 3 is Minecraft's usual update-all flag for block placement.
            l.setBlock(pos, ((Block) c[0]).defaultBlockState(), 3);
            // A creative (instabuild) player at 2 blocks must not trigger the spawner, so only
            // survival players count.
            player(l, 2, 0).getAbilities().instabuild = true;
            // A survival player at 20 blocks is beyond the 16-block range, so after 5 ticks the
            // block remains and there is no boss.
            ServerPlayer p = player(l, 20, 0);
            tick(l, 5);
            assertFalse(l.getBlockState(pos).isAir());
            assertTrue(l.getEntitiesOfClass(boss, ALL).isEmpty());
            // Moving to 10 blocks brings the player within range. Within 5 ticks exactly one boss
            // must appear and the block must turn to air.
            p.setPos(10, 64, 0);
            tick(l, 5);
            assertEquals(1, l.getEntitiesOfClass(boss, ALL).size(), boss.getSimpleName());
            assertTrue(l.getBlockState(pos).isAir());
        }
    }
}
