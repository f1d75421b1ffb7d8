/*
 * Drives the girlfriend entities through a simulated server world. Each test places players,
 * spawns her and hands her items through court, then asserts her stage, owner, health, attributes,
 * pose, special action and the chat lines players receive. Because court feeds the missing stage
 * items before any extra ones, every test reaches the stage it needs the same way. tick advances
 * the level to check timed behaviour such as actions ending, following, despawning and loot drops.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.custom.BaseGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.DiegoGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class GirlfriendTest extends ModTestBase {
    /** Uses her stage items on her up to the stage, then each of the items; returns the last stack used. */
    private static ItemStack court(Player p, BaseGirlfriendEntity g, int stage, ItemLike... items) {
        // Takes the stage items from index getStage() up to the target stage, so only the missing
        // steps are fed. At stage 1 with target 3 that is DISCO_2 then GANCHO. A target at or
        // below her stage gives subList(n, n), an empty list, through Math.max. A target above 3
        // throws IndexOutOfBoundsException.
        List<ItemLike> all = new ArrayList<>(List.<ItemLike>of(ModItems.RAMO, ModItems.DISCO_2, ModItems.GANCHO)
                .subList(g.getStage(), Math.max(g.getStage(), stage)));
        all.addAll(List.of(items));
        ItemStack s = p.getMainHandItem();
        for (ItemLike i : all) {
            // Each item goes in as a new one-item stack that replaces whatever was held. The
            // returned last stack lets tests tell a consumed item (empty) from a refused one
            // (count 1).
            p.setItemInHand(InteractionHand.MAIN_HAND, s = new ItemStack(i));
            p.interactOn(g, InteractionHand.MAIN_HAND);
        }
        return s;
    }

    @Test
    void stageItemsCourtHerToStageThree() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 0, 2), q = player(l, 0, -2);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        // True when the text chat(p) returns ends with any of the three translated chatter lines
        // for the given stage.
        Predicate<Integer> chatter = st -> IntStream.rangeClosed(1, 3).anyMatch(i -> chat(p).endsWith(
                "[Ignovia] " + Component.translatable("chat.valentinesgf.chatter.stage" + st + "_" + i).getString()));
        // GANCHO is the stage-three item, so offered at stage 0 it is kept, the stage stays 0 and
        // no owner is set; she only chatters.
        assertEquals(1, court(p, g, 0, ModItems.GANCHO).getCount());
        assertEquals(0, g.getStage());
        assertNull(g.getOwnerUUID());
        assertTrue(chatter.test(0));
        // RAMO is consumed, raising her to stage 1 and making p her owner.
        assertTrue(court(p, g, 1).isEmpty());
        assertEquals(1, g.getStage());
        assertEquals(p.getUUID(), g.getOwnerUUID());
        assertEquals("She accepted you! You are friends now.", p.actionBar.get(0).getString());
        assertEquals(1, court(q, g, 0, ModItems.DISCO_1).getCount());
        assertEquals(1, g.getStage());
        assertEquals("[Ignovia] Sorry, I already have a partner.", chat(q));
        // In creative mode the item is not used up, so DISCO_2 still has count 1 after raising her
        // to stage 2.
        p.getAbilities().instabuild = true;
        assertEquals(1, court(p, g, 2).getCount());
        assertEquals(2, g.getStage());
        p.getAbilities().instabuild = false;
        assertTrue(court(p, g, 3).isEmpty());
        assertEquals(3, g.getStage());
        assertTrue(chat(p).endsWith("Long live the couple!\n[Ignovia] I have a gift for you!"));
        assertTrue(p.getInventory().items.stream().anyMatch(s -> s.is(ModItems.CHULLO.get())));
        assertEquals("You are a couple now!", p.actionBar.get(2).getString());
        court(p, g, 0, ModItems.RAMO);
        assertEquals(3, g.getStage());
        assertTrue(chatter.test(3));
        DiegoGirlfriendEntity d = spawn(ModEntities.DINOVIA, l, 3, 0);
        // Filling every slot with full stacks of sticks leaves no room, so Dinovia's gift has to
        // drop as an item entity near p.
        p.getInventory().items.replaceAll(s -> new ItemStack(Items.STICK, 64));
        court(p, d, 3);
        assertEquals(3, d.getStage());
        assertTrue(chat(p).endsWith("[Dinovia] I have a gift for you!"));
        assertTrue(l.getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(2)).get(0).getItem().is(ModItems.CHULLO.get()));
    }

    @Test
    void ownerSneakingTogglesSitting() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 20, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        court(p, g, 1);
        p.setShiftKeyDown(true);
        // While the owner sneaks, even a plain stick toggles sitting.
        court(p, g, 0, Items.STICK);
        assertTrue(g.isSitting());
        assertEquals(Pose.SITTING, g.getPose());
        assertEquals(1.25F, g.getBbHeight());
        assertTrue(chat(p).endsWith("[Ignovia] Okay, I'll wait here for you."));
        tick(l, 60);
        // Sitting, she stays at x 0 for 60 ticks although her owner is 20 blocks off; standing
        // again, she passes x 8 toward him.
        assertEquals(0, g.getX(), 0.01);
        court(p, g, 0, Items.STICK);
        assertFalse(g.isSitting());
        assertEquals(Pose.STANDING, g.getPose());
        assertTrue(chat(p).endsWith("[Ignovia] Let's go!"));
        tick(l, 60);
        assertTrue(g.getX() > 8);
    }

    @Test
    void sittingSheReadsBooksAndEatsSweets() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        // 15 magic damage leaves her at 5 health, which lets the later heals be measured.
        g.hurt(l.damageSources().magic(), 15);
        assertEquals(1, court(p, g, 1, Items.COOKIE).getCount());
        assertEquals(5, g.getHealth());
        p.setShiftKeyDown(true);
        court(p, g, 0, Items.STICK);
        p.setShiftKeyDown(false);
        // Sneak is released so the book is handed over instead of toggling her up again; it starts
        // special action 2.
        court(p, g, 0, Items.BOOK);
        assertEquals(2, g.getSpecialAction());
        assertTrue(g.isBusy());
        assertTrue(chat(p).endsWith("[Ignovia] I love this story!"));
        assertTrue(l.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.BOOK_PAGE_TURN));
        // While she sits, the cookie is eaten, switches her to action 3 and heals her from 5 to
        // 20.
        assertTrue(court(p, g, 0, Items.COOKIE).isEmpty());
        assertEquals(3, g.getSpecialAction());
        assertEquals(20, g.getHealth());
        assertTrue(chat(p).endsWith("[Ignovia] So tasty, thank you!"));
        // Action 3 lasts 240 ticks from the cookie: it is still 3 after 240 ticks, then 0 and not
        // busy after 241.
        tick(l, 240);
        assertEquals(3, g.getSpecialAction());
        tick(l, 1);
        assertEquals(0, g.getSpecialAction());
        assertFalse(g.isBusy());
    }

    @Test
    void flowersAndCookedFoodHealHerFromStageOne() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        g.hurt(l.damageSources().magic(), 10);
        assertEquals(1, court(p, g, 0, Items.POPPY).getCount());
        assertEquals(10, g.getHealth());
        // Once RAMO lifts her to stage 1, cooked beef is eaten and heals 5, from 10 to 15.
        assertTrue(court(p, g, 1, Items.COOKED_BEEF).isEmpty());
        assertEquals(15, g.getHealth());
        assertTrue(chat(p).endsWith("[Ignovia] Thanks, I feel better now."));
        assertTrue(l.particles.stream().anyMatch(s -> s.particle() == ParticleTypes.HEART));
        // This poppy brings her from 15 to 20. At 20 the next one is refused and she says she
        // feels great.
        court(p, g, 0, Items.POPPY);
        assertEquals(20, g.getHealth());
        assertEquals(1, court(p, g, 0, Items.POPPY).getCount());
        assertTrue(chat(p).endsWith("[Ignovia] I feel great already!"));
    }

    @Test
    void stageThreeSmithingRaisesHerStatsUpToTheCaps() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        // At stage 3 a golden apple is eaten and leaves her max health at 22.
        assertTrue(court(p, g, 3, Items.GOLDEN_APPLE).isEmpty());
        assertEquals(22, g.getMaxHealth());
        assertTrue(chat(p).endsWith("[Ignovia] I feel much stronger!"));
        court(p, g, 0, ModItems.CHULLO);
        assertEquals(4, g.getAttributeValue(Attributes.ARMOR));
        assertTrue(chat(p).endsWith("[Ignovia] I'm better protected now!"));
        // Any SwordItem counts, even one built in place and never registered; her attack damage
        // becomes 3.5.
        court(p, g, 0, new SwordItem(() -> 4F, new Item.Properties()));
        assertEquals(3.5, g.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertTrue(chat(p).endsWith("[Ignovia] I hit harder now!"));
        // Fourteen more rounds of all three upgrade items push every stat to its cap, so the next
        // offer of each is refused.
        for (int i = 0; i < 14; i++) court(p, g, 0, Items.GOLDEN_APPLE, ModItems.CHULLO, Items.NETHERITE_INGOT);
        List<String> caps = new ArrayList<>();
        for (ItemLike i : List.<ItemLike>of(Items.GOLDEN_APPLE, ModItems.CHULLO, Items.NETHERITE_INGOT)) {
            // n marks the chat length before each try, so only that try's lines are joined with a
            // bar; each try must yield exactly one refusal line.
            int n = p.chat.size();
            assertEquals(1, court(p, g, 0, i).getCount());
            caps.add(p.chat.subList(n, p.chat.size()).stream().map(Component::getString).collect(Collectors.joining("|")));
        }
        assertEquals(50, g.getMaxHealth());
        assertEquals(25, g.getAttributeValue(Attributes.ARMOR));
        assertEquals(15, g.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(List.of("[Ignovia] I can't get any healthier.", "[Ignovia] I can't wear any more armor.",
                "[Ignovia] I can't get any stronger."), caps);
    }

    @Test
    void stageThreeItemsStartDanceKissAndTongue() {
        ServerLevel l = world();
        ServerPlayer p = player(l, -3, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        court(p, g, 3, ModItems.DISCO_1);
        assertEquals(1, g.getSpecialAction());
        tick(l, 100);
        assertEquals(1, g.getSpecialAction());
        // The heart shard starts action 4 with the kiss sound. It ends after exactly 60 ticks:
        // still 4 at 59, 0 at 60.
        court(p, g, 0, ModItems.HEART_SHARD);
        assertEquals(4, g.getSpecialAction());
        assertTrue(l.sounds.stream().anyMatch(s -> s.sound() == ModSounds.KISS.get()));
        tick(l, 59);
        assertEquals(4, g.getSpecialAction());
        tick(l, 1);
        assertEquals(0, g.getSpecialAction());
        // CUYCRUDO is eaten but disliked, starting action 5, which lasts 50 ticks.
        assertTrue(court(p, g, 0, ModItems.CUYCRUDO).isEmpty());
        assertEquals(5, g.getSpecialAction());
        assertTrue(chat(p).endsWith("[Ignovia] Bleh! I don't like it!"));
        tick(l, 49);
        // Expected yaw is atan2(dz, dx) in degrees minus 90. With p at x -3 and her near the
        // origin that is 180 - 90 = 90. IEEEremainder wraps the difference into -180..180 before
        // the 5-degree tolerance is applied.
        double yaw = Math.toDegrees(Math.atan2(p.getZ() - g.getZ(), p.getX() - g.getX())) - 90;
        assertEquals(0, Math.IEEEremainder(g.getYHeadRot() - yaw, 360), 5); // a stroll may step her aside before the look
        assertEquals(5, g.getSpecialAction());
        tick(l, 1);
        assertEquals(0, g.getSpecialAction());
        assertFalse(g.isBusy());
    }

    @Test
    void mapOrCompassAtStageTwoFindsHerStructure() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        court(p, g, 1, Items.MAP);
        assertFalse(chat(p).contains("dungeon"));
        court(p, g, 2, Items.MAP);
        assertTrue(chat(p).endsWith("[Ignovia] I don't know any dungeon near here."));
        // Of the two, (100, -200) is nearer, about 224 blocks against about 301 from either of
        // them, so it is the one named. A compass works as the map did.
        l.addStructure(StructureTags.ON_TRIAL_CHAMBERS_MAPS, new BlockPos(300, 40, -20));
        l.addStructure(StructureTags.ON_TRIAL_CHAMBERS_MAPS, new BlockPos(100, 40, -200));
        court(p, g, 0, Items.COMPASS);
        assertTrue(chat(p).endsWith("[Ignovia] I found a dungeon at X: 100 Z: -200"));
    }

    @Test
    void aPlayingJukeboxCloseByMakesHerDance() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 8, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        // She is made to sit so she stays at the origin and the two jukebox distances, 4 and 2
        // blocks, stay fixed.
        p.setShiftKeyDown(true);
        court(p, g, 1, Items.STICK);
        BlockPos far = new BlockPos(4, 64, 0), near = new BlockPos(2, 64, 0);
        for (BlockPos b : List.of(far, near)) l.setBlock(b, Blocks.JUKEBOX.defaultBlockState(), 3);
        ((JukeboxBlockEntity) l.getBlockEntity(far)).setTheItem(new ItemStack(ModItems.DISCO_1));
        // A disc playing 4 blocks away leaves her idle; the same at 2 blocks starts action 1, and
        // removing that disc ends it within 40 ticks.
        tick(l, 40);
        assertEquals(0, g.getSpecialAction());
        ((JukeboxBlockEntity) l.getBlockEntity(near)).setTheItem(new ItemStack(ModItems.DISCO_3));
        tick(l, 40);
        assertEquals(1, g.getSpecialAction());
        assertTrue(g.isBusy());
        ((JukeboxBlockEntity) l.getBlockEntity(near)).removeTheItem();
        tick(l, 40);
        assertEquals(0, g.getSpecialAction());
        assertFalse(g.isBusy());
    }

    @Test
    void sheFollowsAndFightsForHerOwnerButNeverPlayers() {
        ServerLevel l = world();
        // The owner stands 12 blocks off; after 100 ticks she must be within 8 blocks, the
        // distance squared below 64.
        ServerPlayer p = player(l, 12, 0), q = player(l, 12, 4);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        court(p, g, 1);
        tick(l, 100);
        assertTrue(g.distanceToSqr(p) < 64);
        Witch w = spawn(() -> EntityType.WITCH, l, 14, 2);
        p.attack(w);
        tick(l, 4);
        assertEquals(w, g.getTarget());
        w.hurt(l.damageSources().magic(), 100);
        tick(l, 4);
        Witch v = spawn(() -> EntityType.WITCH, l, p.getX() - 2, p.getZ()); // near her owner, whom she keeps within 7 blocks
        // A mob hurting her owner becomes her target. The witch's health falling below its
        // starting 26 shows she hit it, and the test expects p on record as its last attacker.
        p.hurt(l.damageSources().mobAttack(v), 1);
        tick(l, 60);
        assertEquals(v, g.getTarget());
        assertTrue(v.getHealth() < 26);
        assertEquals(p, v.getLastHurtByMob());
        v.hurt(l.damageSources().magic(), 100);
        // Cleared so the next hit on p is not ignored by the damage cooldown left from the witch.
        p.invulnerableTime = 0;
        p.hurt(l.damageSources().playerAttack(q), 1);
        g.hurt(l.damageSources().playerAttack(q), 1);
        tick(l, 20);
        assertFalse(g.getTarget() instanceof Player);
    }

    @Test
    void ownerHitsMakeHerComplainAndHerDeathReachesTheOwner() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0), q = player(l, -2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        court(p, g, 1);
        Predicate<String> said = k -> IntStream.rangeClosed(1, 6).anyMatch(
                i -> chat(p).contains("[Ignovia] " + Component.translatable(k + i).getString()));
        q.attack(g);
        assertTrue(q.chat.isEmpty() && p.chat.isEmpty() && l.particles.isEmpty());
        // Up to 15 owner hits, each with her damage cooldown cleared so it lands, stopping at the
        // first complaint. A complaint need not come on the first hit, while the stranger's hit
        // above drew none.
        for (int i = 0; i < 15 && !said.test("chat.valentinesgf.hurt_"); i++) {
            g.invulnerableTime = 0;
            p.attack(g);
        }
        assertTrue(said.test("chat.valentinesgf.hurt_"));
        assertTrue(l.particles.stream().anyMatch(s -> s.particle() == ParticleTypes.SMOKE));
        g.hurt(l.damageSources().magic(), 100);
        assertTrue(said.test("chat.valentinesgf.death_"));
    }

    @Test
    void bondSurvivesSavingAndOnlyAStageZeroGirlDespawns() {
        ServerLevel l = world();
        ServerPlayer p = player(l, 2, 0);
        IgnacioGirlfriendEntity g = spawn(ModEntities.IGNOVIA, l, 0, 0);
        // Stage 3, one of each upgrade item and then sitting give every checked saved field a
        // value other than the spawn default.
        court(p, g, 3, Items.GOLDEN_APPLE, ModItems.CHULLO, Items.NETHERITE_INGOT);
        p.setShiftKeyDown(true);
        court(p, g, 0, Items.STICK);
        IgnacioGirlfriendEntity h = ModEntities.IGNOVIA.get().create(l);
        // Round-trips her through NBT into a new entity. The loaded stage, owner, pose and stats
        // must equal what was built above.
        h.load(g.saveWithoutId(new CompoundTag()));
        assertEquals(3, h.getStage());
        assertEquals(p.getUUID(), h.getOwnerUUID());
        assertTrue(h.isSitting());
        assertEquals(Pose.SITTING, h.getPose());
        assertEquals(22, h.getMaxHealth());
        assertEquals(4, h.getAttributeValue(Attributes.ARMOR));
        assertEquals(3, h.getAttributeValue(Attributes.ATTACK_DAMAGE));
        IgnacioGirlfriendEntity a = spawn(ModEntities.IGNOVIA, l, 0, 3), b = spawn(ModEntities.IGNOVIA, l, 0, -3);
        p.setShiftKeyDown(false);
        court(p, b, 1);
        // With the only player 200 blocks away, one tick removes the stage-0 girl a, but keeps b
        // at stage 1 and g at stage 3.
        p.moveTo(200, 64, 0);
        tick(l, 1);
        assertFalse(b.isRemoved() || g.isRemoved());
        assertTrue(a.isRemoved());
    }

    @Test
    void witchKilledByAPlayerDropsADiscAlwaysNearHisStageOneGirlfriend() {
        // With near = 1, his close girlfriend is at stage 1. With near = 0, his close one is at
        // stage 2, his stage-1 Dinovia is 140 blocks off, and the close stage-1 girl belongs to q.
        for (int near = 1; near >= 0; near--) {
            ServerLevel l = world();
            ServerPlayer p = player(l, 0, 0), q = player(l, 0, 5);
            court(p, spawn(ModEntities.IGNOVIA, l, 2, 0), 2 - near);
            if (near == 0) {
                court(p, spawn(ModEntities.DINOVIA, l, 140, 0), 1);
                court(q, spawn(ModEntities.IGNOVIA, l, -2, 0), 1);
            }
            // With a stage-1 girlfriend of his nearby, 20 player kills must drop exactly 20 discs.
            // Without one, 200 kills must drop between 6 and 79, so the drop then depends on
            // chance.
            int kills = near == 1 ? 20 : 200;
            for (int i = 0; i < kills; i++) {
                spawn(() -> EntityType.WITCH, l, 0, 3).hurt(l.damageSources().playerAttack(p), 100);
                // A witch killed by magic must add nothing, since round one allows only 20 items
                // in all for 20 player kills and 20 magic kills.
                spawn(() -> EntityType.WITCH, l, 0, 3).hurt(l.damageSources().magic(), 100);
            }
            List<ItemEntity> drops = l.getEntitiesOfClass(ItemEntity.class, new AABB(-9, 0, -9, 9, 99, 9));
            Set<Item> discs = Set.of(ModItems.DISCO_1.get(), ModItems.DISCO_2.get(), ModItems.DISCO_3.get());
            assertTrue(drops.stream().allMatch(e -> discs.contains(e.getItem().getItem())));
            if (near == 1) assertEquals(kills, drops.size());
            else assertTrue(drops.size() > 5 && drops.size() < 80, "drops: " + drops.size());
        }
    }
}
