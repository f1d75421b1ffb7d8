/*
 * An arrow that gives LOVE_EFFECT to every living target it hurts, on top of normal arrow damage.
 * Picking it up gives a love arrow item.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LoveArrowEntity extends AbstractArrow {

    /**
     * Used when the game creates or loads the arrow from its entity type, with no shooter.
     */
    public LoveArrowEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Used when firing: it records the shooter as owner and keeps the pickup stack and the weapon
     * it was fired from.
     */
    public LoveArrowEntity(Level level, LivingEntity shooter, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(ModEntities.LOVE_ARROW.get(), shooter, level, pickupItemStack, firedFromWeapon);
    }

    // El golpe enamora al objetivo
    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        super.doPostHurtEffects(target);
        // The effect lasts 200 ticks (10 seconds) at amplifier 0. The super call runs first so the
        // base arrow effects still apply.
        target.addEffect(new MobEffectInstance(ModEffects.LOVE_EFFECT, 200));
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.LOVE_ARROW_ITEM.get());
    }
}
