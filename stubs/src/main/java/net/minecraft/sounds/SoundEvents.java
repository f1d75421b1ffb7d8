// Stand-in of Minecraft for this mod.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ANVIL_USE = of("block.anvil.use");
    /**
     * These holders are direct and have no registry key. The game's holders are registered
     * references.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(of("item.armor.equip_leather"));
    public static final SoundEvent ARROW_SHOOT = of("entity.arrow.shoot");
    public static final SoundEvent BOOK_PAGE_TURN = of("item.book.page_turn");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = of("entity.experience_orb.pickup");
    public static final SoundEvent GENERIC_EAT = of("entity.generic.eat");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = Holder.direct(of("block.note_block.pling"));
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    public static final SoundEvent SHIELD_BLOCK = of("item.shield.block");
    public static final SoundEvent SKELETON_SHOOT = of("entity.skeleton.shoot");
    public static final SoundEvent TRIDENT_HIT = of("item.trident.hit");
    public static final Holder<SoundEvent> TRIDENT_THROW = Holder.direct(of("item.trident.throw"));
    public static final SoundEvent WOLF_DEATH = of("entity.wolf.death");

    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
