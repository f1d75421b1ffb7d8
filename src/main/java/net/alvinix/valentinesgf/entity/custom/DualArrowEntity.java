/*
 * An arrow that links two living targets hit by the same shooter. The first hit stores the
 * target's UUID as a string in the shooter's PENDING_LINK attachment. The next hit on a different,
 * living target gives both targets DUAL_EFFECT and writes each one's UUID into the other's
 * LINKED_TARGET attachment. It then clears the pending entry so the next hit starts a new pair.
 * Picking up the arrow gives a dual arrow item.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.UUID;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.event.ModAttachmentTypes;
import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DualArrowEntity extends AbstractArrow {
    /**
     * The effect lasts 600 ticks, which is 30 seconds at 20 ticks per second.
     */
    private static final int DUAL_DURATION = 600;

    public DualArrowEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Used when a shooter fires the arrow: the shooter becomes its owner, and the owner is where
     * the pending link is kept.
     */
    public DualArrowEntity(Level level, LivingEntity shooter, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(ModEntities.DUAL_ARROW.get(), shooter, level, pickupItemStack, firedFromWeapon);
    }

    // Primer golpe: se guarda en el tirador. Segundo golpe: vincula a los dos objetivos.
    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        super.doPostHurtEffects(target);
        Entity shooter = this.getOwner();
        // An arrow without an owner, or a hit processed on the client, stores and links nothing.
        if (shooter == null || !(this.level() instanceof ServerLevel serverLevel)) return;

        String pendiente = shooter.getData(ModAttachmentTypes.PENDING_LINK);
        // An empty string means nothing is pending. The lookup searches only this server level, so
        // a first target that has been unloaded or is in another dimension counts as none.
        Entity primero = pendiente.isEmpty() ? null : serverLevel.getEntity(UUID.fromString(pendiente));

        // Worked case: hitting A sets pending to A. Hitting A again leaves pending as A. Hitting B
        // then links A and B. If A died in between, B just becomes the new pending target.
        if (primero instanceof LivingEntity vinculado && vinculado != target && vinculado.isAlive()) {
            vinculado.addEffect(new MobEffectInstance(ModEffects.DUAL_EFFECT, DUAL_DURATION));
            target.addEffect(new MobEffectInstance(ModEffects.DUAL_EFFECT, DUAL_DURATION));
            vinculado.setData(ModAttachmentTypes.LINKED_TARGET, target.getUUID().toString());
            target.setData(ModAttachmentTypes.LINKED_TARGET, vinculado.getUUID().toString());
            // Clearing the pending entry makes a third hit start a fresh pair instead of
            // re-linking to the first target.
            shooter.removeData(ModAttachmentTypes.PENDING_LINK);
        } else {
            shooter.setData(ModAttachmentTypes.PENDING_LINK, target.getUUID().toString());
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.DUAL_ARROW_ITEM.get());
    }
}
