// Stand-in of Minecraft for this mod.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The game's items that the mod names, registered under "minecraft". */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ALLIUM = register("allium", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item AZURE_BLUET = register("azure_bluet", new Item(new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties()));
    public static final Item BEETROOT = register("beetroot", new Item(new Item.Properties()));
    public static final Item BLUE_ORCHID = register("blue_orchid", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    /**
     * Only the stack size is set here, unlike Minecraft, where the bow also has durability and can
     * wear out.
     */
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().stacksTo(1)));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    /**
     * The cake stacks to 64 here, unlike Minecraft, where it stacks to 1.
     */
    public static final Item CAKE = register("cake", new Item(new Item.Properties()));
    public static final Item COCOA_BEANS = register("cocoa_beans", new Item(new Item.Properties()));
    public static final Item COMPASS = register("compass", new Item(new Item.Properties()));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties()));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", new Item(new Item.Properties()));
    public static final Item COOKIE = register("cookie", new Item(new Item.Properties()));
    public static final Item CORNFLOWER = register("cornflower", new Item(new Item.Properties()));
    public static final Item DANDELION = register("dandelion", new Item(new Item.Properties()));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
    public static final Item HAY_BLOCK = register("hay_block", new Item(new Item.Properties()));
    public static final Item LILAC = register("lilac", new Item(new Item.Properties()));
    public static final Item LILY_OF_THE_VALLEY = register("lily_of_the_valley", new Item(new Item.Properties()));
    public static final Item MAP = register("map", new Item(new Item.Properties()));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item ORANGE_TULIP = register("orange_tulip", new Item(new Item.Properties()));
    public static final Item OXEYE_DAISY = register("oxeye_daisy", new Item(new Item.Properties()));
    public static final Item PEONY = register("peony", new Item(new Item.Properties()));
    public static final Item PINK_TULIP = register("pink_tulip", new Item(new Item.Properties()));
    public static final Item POPPY = register("poppy", new Item(new Item.Properties()));
    public static final Item PUMPKIN_PIE = register("pumpkin_pie", new Item(new Item.Properties()));
    public static final Item RED_TULIP = register("red_tulip", new Item(new Item.Properties()));
    public static final Item ROSE_BUSH = register("rose_bush", new Item(new Item.Properties()));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().stacksTo(1)));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item SUNFLOWER = register("sunflower", new Item(new Item.Properties()));
    /**
     * The trident is a plain item here, so it cannot be thrown, unlike Minecraft's trident item.
     */
    public static final Item TRIDENT = register("trident", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item WHITE_TULIP = register("white_tulip", new Item(new Item.Properties()));
    public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()));
    /**
     * The book and quill stacks to 64 here, unlike Minecraft, where it stacks to 1. None of the
     * food items in this stub carry food properties, so unlike in Minecraft they cannot be eaten.
     */
    public static final Item WRITABLE_BOOK = register("writable_book", new Item(new Item.Properties()));

    private static Item register(String id, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
        return item;
    }
}
