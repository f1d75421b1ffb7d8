// Stand-in of Minecraft for this mod.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final Holder<ArmorMaterial> material;
    private final Type type;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public int getDefense() { return material.value().getDefense(type); }

    public EquipmentSlot getEquipmentSlot() { return type.slot; }

    public enum Type {
        /**
         * Only HELMET exists here; Minecraft also has chestplate, leggings, boots and body.
         */
        HELMET(EquipmentSlot.HEAD);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }
    }
}
