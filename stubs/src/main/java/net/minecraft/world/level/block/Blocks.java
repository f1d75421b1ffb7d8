// Stand-in of Minecraft for this mod.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air());
    public static final Block JUKEBOX = new JukeboxBlock(BlockBehaviour.Properties.of());
    public static final Block ACACIA_PLANKS = block();
    public static final Block BAMBOO_PLANKS = block();
    public static final Block BASALT = block();
    public static final Block BIRCH_PLANKS = block();
    public static final Block BLACKSTONE = block();
    public static final Block BLACK_WOOL = block();
    public static final Block BLUE_WOOL = block();
    public static final Block BROWN_WOOL = block();
    public static final Block CHERRY_PLANKS = block();
    public static final Block COBBLED_DEEPSLATE = block();
    public static final Block COBBLESTONE = block();
    public static final Block CRIMSON_PLANKS = block();
    public static final Block CYAN_WOOL = block();
    public static final Block DARK_OAK_PLANKS = block();
    public static final Block DEEPSLATE = block();
    public static final Block DIORITE = block();
    public static final Block DIRT = block();
    public static final Block END_STONE = block();
    public static final Block GRANITE = block();
    public static final Block GRAY_WOOL = block();
    public static final Block GREEN_WOOL = block();
    public static final Block JUNGLE_PLANKS = block();
    public static final Block LIGHT_BLUE_WOOL = block();
    public static final Block LIGHT_GRAY_WOOL = block();
    public static final Block LIME_WOOL = block();
    public static final Block MAGENTA_WOOL = block();
    public static final Block MANGROVE_PLANKS = block();
    public static final Block NETHERRACK = block();
    public static final Block OAK_LEAVES = block();
    public static final Block OAK_PLANKS = block();
    public static final Block ORANGE_WOOL = block();
    public static final Block PINK_WOOL = block();
    public static final Block PURPLE_WOOL = block();
    public static final Block QUARTZ_BLOCK = block();
    public static final Block QUARTZ_BRICKS = block();
    public static final Block QUARTZ_PILLAR = block();
    public static final Block RED_WOOL = block();
    public static final Block SPRUCE_PLANKS = block();
    /**
     * Tall grass is a plain solid block here, unlike Minecraft, where it has no collision.
     */
    public static final Block TALL_GRASS = block();
    public static final Block WARPED_PLANKS = block();
    public static final Block WHITE_WOOL = block();
    public static final Block YELLOW_GLAZED_TERRACOTTA = block();
    public static final Block YELLOW_WOOL = block();

    /**
     * Blocks are not put in the block registry here, unlike Minecraft.
     */
    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }
}
