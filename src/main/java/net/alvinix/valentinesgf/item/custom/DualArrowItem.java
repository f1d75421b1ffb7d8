/*
 * Ammo item that makes a DualArrowEntity instead of a vanilla arrow when a bow or crossbow calls
 * createArrow.
 */
package net.alvinix.valentinesgf.item.custom;

import javax.annotation.Nullable;

import net.alvinix.valentinesgf.entity.custom.DualArrowEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DualArrowItem extends ArrowItem {

    public DualArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack firedFromWeapon) {
        // When no weapon stack is given, the ammo stack is passed in its place, so the entity
        // never gets null as its weapon.
        return new DualArrowEntity(level, shooter, ammo, firedFromWeapon != null ? firedFromWeapon : ammo);
    }
}
