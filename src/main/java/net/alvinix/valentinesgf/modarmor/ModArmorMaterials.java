/*
 * Registers a single armor material for the chullo under the valentinesgf namespace through a
 * deferred register. The holder is usable only after ARMOR_MATERIALS has been attached to an event
 * bus.
 */
package net.alvinix.valentinesgf.modarmor;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModArmorMaterials {

    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "valentinesgf");

    /**
     * Only the helmet slot gets a defense value (4). The remaining arguments are, in order:
     * enchantability 25, the leather equip sound, white wool as the repair item, one texture layer
     * keyed by valentinesgf:chullo, toughness 3.5 and knockback resistance 1.5. The ingredient is
     * wrapped in a supplier, so the item lookup waits until the material is built.
     */
    public static final Holder<ArmorMaterial> CHULLO_TIER = ARMOR_MATERIALS.register("chullo",
            () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map ->
                            map.put(ArmorItem.Type.HELMET, 4)),
                    25,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(Items.WHITE_WOOL),
                    List.of(new ArmorMaterial.Layer(
                            ResourceLocation.fromNamespaceAndPath(
                                    "valentinesgf", "chullo"))),
                    3.5f,
                    1.5f
            )
    );
}
