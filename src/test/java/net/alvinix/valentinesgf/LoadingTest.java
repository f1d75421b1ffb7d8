/*
 * Boots the mod as a client through ModTestBase, then checks that loading left the expected state.
 * It counts the entries each registry holds under the mod's namespace and checks that the common
 * config and a config screen factory are attached to the mod container. It also reads the default
 * attributes and spawn placements that were registered, and the creative tab's item order. No
 * world is built or ticked: each check only reads what loading produced.
 */
package net.alvinix.valentinesgf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.ModCreativeModeTabs;
import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.StandinLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTestBase {
    /**
     * Counts only ids whose namespace is the mod's, so vanilla entries never affect the totals.
     * For example, an item id in the mod's namespace adds one, while minecraft:stone adds nothing.
     */
    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(ValentinesGF.MOD_ID)).count();
    }

    @Test
    void everyRegistryFillsAndTheConfigScreenIsThere() {
        // The 29 items match the 29 stacks that creativeTabListsItsItemsInOrder expects in the
        // tab, so registering a new tab item means raising both numbers.
        assertEquals(29, modEntries(BuiltInRegistries.ITEM));
        assertEquals(13, modEntries(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(31, modEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(5, modEntries(BuiltInRegistries.MOB_EFFECT));
        assertEquals(3, modEntries(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK));
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, modEntries(BuiltInRegistries.ARMOR_MATERIAL));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(2, modEntries(NeoForgeRegistries.ATTACHMENT_TYPES));
        // The container is looked up by the mod id, so it is the one the client load built in
        // ModTestBase.boot.
        ModContainer mod = StandinLoader.getModContainer(ValentinesGF.MOD_ID);
        // assertSame demands the very Config.SPEC object as the COMMON config, not just an equal
        // one.
        assertSame(Config.SPEC, mod.getConfig(ModConfig.Type.COMMON));
        // orElse(null) turns an empty Optional into a failed assertion. The screen factory is
        // expected only on a client load; ServerLoadingTest expects it to be absent on a dedicated
        // server.
        assertNotNull(mod.getCustomExtension(IConfigScreenFactory.class).orElse(null));
    }

    @Test
    void mobsHaveAttributesAndSpawnPlacements() {
        assertEquals(500, DefaultAttributes.getSupplier(ModEntities.CUPID.get()).getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(600, DefaultAttributes.getSupplier(ModEntities.COLETO.get()).getBaseValue(Attributes.MAX_HEALTH));
        // Of the 13 mod entity types counted above, 10 must have a default attribute supplier, so
        // 3 have none.
        assertEquals(10, BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                .filter(id -> id.getNamespace().equals(ValentinesGF.MOD_ID))
                .filter(id -> DefaultAttributes.hasSupplier(BuiltInRegistries.ENTITY_TYPE.get(id))).count());
        // Each spawn-placement key is an entity type, mapped back to its registry id so that only
        // the mod's types are counted.
        assertEquals(7, StandinLoader.getSpawnPlacements().keySet().stream()
                .filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(ValentinesGF.MOD_ID)).count());
    }

    @Test
    void creativeTabListsItsItemsInOrder() {
        // List.copyOf takes a fixed snapshot of the display items. The index checks pin the first,
        // fourth and last (index 28) stacks, so reordering the tab breaks this test.
        List<ItemStack> items = List.copyOf(ModCreativeModeTabs.VALENTINESGF_ITEM_TAB.get().getDisplayItems());
        assertEquals(29, items.size());
        assertTrue(items.get(0).is(ModItems.PETALO.get()));
        assertTrue(items.get(3).is(ModItems.CHULLO.get()));
        assertTrue(items.get(28).is(ModItems.CUYCOCIDOGIGANTE.get()));
    }
}
