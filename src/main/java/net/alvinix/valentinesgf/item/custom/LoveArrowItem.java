/*
 * Ammo item that makes a LoveArrowEntity instead of a vanilla arrow whenever a projectile weapon
 * calls createArrow with it.
 */
package net.alvinix.valentinesgf.item.custom;

import javax.annotation.Nullable;

import net.alvinix.valentinesgf.entity.custom.LoveArrowEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LoveArrowItem extends ArrowItem {

    public LoveArrowItem(Properties properties) {
        super(properties);
    }

    /**
     * Vanilla projectile weapons call this with the ammo stack they drew from the shooter.
     */
    @Override
    public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack firedFromWeapon) {
        // Create a custom arrow and pass through the weapon (bow/crossbow) if available
        return new LoveArrowEntity(level, shooter, ammo, firedFromWeapon != null ? firedFromWeapon : ammo);
    }
}
