/*
 * Declares every item of the valentinesgf mod in one deferred item register: plain items, foods
 * whose stats come from ModFoodProperties, custom arrow, bow, pills and food classes, spawn eggs
 * tied to ModEntities, a helmet and three music discs. Each field is a DeferredItem holder whose
 * supplier builds the item only when the registry event fires. get() is therefore valid only after
 * register has attached ITEMS to the mod event bus and registration has run. ModCreativeModeTabs
 * reads these holders to fill its tab.
 */
package net.alvinix.valentinesgf.item;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.custom.CuyCocidoGiganteItem;
import net.alvinix.valentinesgf.item.custom.CuyCocidoItem;
import net.alvinix.valentinesgf.item.custom.CuyCrudoGiganteItem;
import net.alvinix.valentinesgf.item.custom.CuyCrudoItem;
import net.alvinix.valentinesgf.item.custom.DualArrowItem;
import net.alvinix.valentinesgf.item.custom.LoveArrowItem;
import net.alvinix.valentinesgf.item.custom.LoveBowItem;
import net.alvinix.valentinesgf.item.custom.PillsItem;
import net.alvinix.valentinesgf.modarmor.Chullo;
import net.alvinix.valentinesgf.modarmor.ModArmorMaterials;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Every registry name below is placed in this namespace, for example ramo becomes
     * valentinesgf:ramo, and each name must be unique within the register.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valentinesgf");

    /**
     * Plain items with default properties, so they stack to 64 and have no behaviour beyond a
     * vanilla Item.
     */
    public static final DeferredItem<Item> RAMO = ITEMS.register("ramo",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> PETALO = ITEMS.register("petalo",
            () -> new Item(new Item.Properties()));

        public static final DeferredItem<Item> GANCHO = ITEMS.register("gancho",
            () -> new Item(new Item.Properties()));

    /**
     * Custom subclasses that also carry a food component. Hunger and saturation come from the
     * matching ModFoodProperties constant, and any extra eating behaviour lives in the subclass
     * itself.
     */
    public static final DeferredItem<Item> CUYCOCIDO = ITEMS.register("cuycocido",
            () -> new CuyCocidoItem(new Item.Properties().food(ModFoodProperties.CUYCOCIDO)));
    public static final DeferredItem<Item> CUYCRUDO = ITEMS.register("cuycrudo",
            () -> new CuyCrudoItem(new Item.Properties().food(ModFoodProperties.CUYCRUDO)));

    public static final DeferredItem<Item> CUYCOCIDOGIGANTE = ITEMS.register("cuycocidogigante",
            () -> new CuyCocidoGiganteItem(new Item.Properties().food(ModFoodProperties.CUYCOCIDOGIGANTE)));

    public static final DeferredItem<Item> CUYCRUDOGIGANTE = ITEMS.register("cuycrudogigante",
            () -> new CuyCrudoGiganteItem(new Item.Properties().food(ModFoodProperties.CUYCRUDOGIGANTE)));

    /**
     * ModEntities.CUY.get() runs inside the supplier, so the entity type is looked up only when
     * the egg is built and must already be registered by then. The two hex ints are the egg's base
     * and spot colours as RGB.
     */
    public static final DeferredItem<SpawnEggItem> CUY = ITEMS.register("cuy",
            () -> new SpawnEggItem(ModEntities.CUY.get(), 0x874D0E,0xC66969, new Item.Properties()));
    /**
     * Uses exactly the same two colours as CUY, so the two eggs look identical in the inventory.
     */
    public static final DeferredItem<SpawnEggItem> CUYGIGANTE = ITEMS.register("cuygigante",
            () -> new SpawnEggItem(ModEntities.CUYGIGANTE.get(), 0x874D0E,0xC66969, new Item.Properties()));

    public static final DeferredItem<SpawnEggItem> CUPID = ITEMS.register("cupid",
            () -> new SpawnEggItem(ModEntities.CUPID.get(), 0xE8E4E4,0xFFEC51, new Item.Properties()));
    public static final DeferredItem<SpawnEggItem> HEART = ITEMS.register("heart",
            () -> new SpawnEggItem(ModEntities.HEART.get(), 0xFD0000,0xE8E4E4, new Item.Properties()));

    public static final DeferredItem<SpawnEggItem> IGNOVIA = ITEMS.register("ignovia",
            () -> new SpawnEggItem(ModEntities.IGNOVIA.get(), 0xFF7788,0x57A1AD, new Item.Properties()));

    public static final DeferredItem<SpawnEggItem> DINOVIA = ITEMS.register("dinovia",
            () -> new SpawnEggItem(ModEntities.DINOVIA.get(), 0xE6EBE0,0x1981CA, new Item.Properties()));

    /**
     * The field name ZOMBIE differs from the registry name infected_zombie and from the entity
     * field INFECTEDZOMBIE. Models, textures and language entries follow the registry name.
     */
    public static final DeferredItem<SpawnEggItem> ZOMBIE = ITEMS.register("infected_zombie",
            () -> new SpawnEggItem(ModEntities.INFECTEDZOMBIE.get(), 0x5A7B48,0xD12251, new Item.Properties()));
    public static final DeferredItem<SpawnEggItem> SKELETON = ITEMS.register("infected_skeleton",
            () -> new SpawnEggItem(ModEntities.INFECTEDSKELETON.get(), 0xC66969,0xD12251, new Item.Properties()));

    public static final DeferredItem<SpawnEggItem> CHOCOBEAR = ITEMS.register("chocobear",
            () -> new SpawnEggItem(ModEntities.CHOCOBEAR.get(), 0x6C473D,0xA97061, new Item.Properties()));

    public static final DeferredItem<SpawnEggItem> COLETO = ITEMS.register("coleto",
            () -> new SpawnEggItem(ModEntities.COLETO.get(), 0xFFFFFF,0x091932, new Item.Properties()));

    /**
     * Arrow items keep default properties, so they stack to 64, and all their behaviour comes from
     * their own classes.
     */
    public static final DeferredItem<Item> LOVE_ARROW_ITEM = ITEMS.register("love_arrow_item",
            () -> new LoveArrowItem(new Item.Properties()));

    public static final DeferredItem<Item> DUAL_ARROW_ITEM = ITEMS.register("dual_arrow_item",
            () -> new DualArrowItem(new Item.Properties()));

    public static final DeferredItem<Item> CUPIDS_HEART = ITEMS.register("cupids_heart",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> HEART_SHARD = ITEMS.register("heart_shard",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANTICUCHO = ITEMS.register("anticucho",
            () -> new Item(new Item.Properties().food(ModFoodProperties.ANTICUCHO)));

    public static final DeferredItem<Item> CHOCOLATE = ITEMS.register("chocolate",
            () -> new Item(new Item.Properties().food(ModFoodProperties.CHOCOLATE)));

    /**
     * stacksTo(1) keeps each bow in its own slot.
     */
    public static final DeferredItem<Item> LOVE_BOW = ITEMS.register("love_bow",
            () -> new LoveBowItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> PILLS = ITEMS.register("pills",
            () -> new PillsItem(new Item.Properties()));

    /**
     * A helmet-slot armour piece built from ModArmorMaterials.CHULLO_TIER. The holder is typed as
     * Chullo, so callers get the subclass without casting.
     */
    public static final DeferredItem<Chullo> CHULLO =ITEMS.register("chullo",
            ()->new Chullo(ModArmorMaterials.CHULLO_TIER, ArmorItem.Type.HELMET,new Item.Properties().stacksTo(1)));

    /**
     * The key points to the jukebox song valentinesgf:disco1, which must exist in the song
     * registry for a jukebox to play the disc. Stack size 1 keeps discs unstackable, and EPIC
     * rarity changes the colour of the name.
     */
    public static final DeferredItem<Item> DISCO_1 = ITEMS.register("disco1",
            () -> new Item(new Item.Properties().stacksTo(1).jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
                    ResourceLocation.fromNamespaceAndPath("valentinesgf", "disco1"))).rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> DISCO_2 = ITEMS.register("disco2",
            () -> new Item(new Item.Properties().stacksTo(1).jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
                    ResourceLocation.fromNamespaceAndPath("valentinesgf", "disco2"))).rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> DISCO_3 = ITEMS.register("disco3",
            () -> new Item(new Item.Properties().stacksTo(1).jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
                    ResourceLocation.fromNamespaceAndPath("valentinesgf", "disco3"))).rarity(Rarity.EPIC)));


    /**
     * Attaches ITEMS to the mod event bus; until this runs, every DeferredItem above is unbound
     * and calling get() on it fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
