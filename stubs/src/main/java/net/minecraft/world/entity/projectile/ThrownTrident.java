// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.projectile;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown trident: hits once for 8 and drops back; after that it hits nothing. */
public class ThrownTrident extends AbstractArrow {
    private boolean dealtDamage;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        if (inGroundTime > 4) dealtDamage = true;
        super.tick();
    }

    @Override
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) { return dealtDamage ? null : super.findHitEntity(start, end); }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = getOwner();
        dealtDamage = true;
        // Damage is fixed at 8 here; Minecraft adds enchantment bonuses, and this stub has no
        // loyalty return.
        if (target.hurt(damageSources().trident(this, owner == null ? this : owner), 8.0F) && target instanceof LivingEntity living) doPostHurtEffects(living);
        setDeltaMovement(getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.0F);
    }

    @Override
    protected ItemStack getDefaultPickupItem() { return new ItemStack(Items.TRIDENT); }
}
