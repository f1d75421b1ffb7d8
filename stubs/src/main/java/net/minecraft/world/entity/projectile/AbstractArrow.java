// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Flies by its motion (gravity 0.05, drag 0.99), hits the first living entity it overlaps or sticks in a solid block; then it can be picked up. */
public abstract class AbstractArrow extends Projectile {
    protected boolean inGround;
    protected int inGroundTime;
    public Pickup pickup = Pickup.DISALLOWED;
    public int shakeTime;
    private int life;
    private double baseDamage = 2.0;
    private boolean critArrow;
    private ItemStack pickupItemStack;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        pickupItemStack = getDefaultPickupItem();
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
    }

    protected abstract ItemStack getDefaultPickupItem();

    protected ItemStack getPickupItem() { return pickupItemStack.copy(); }

    @Override
    public void setOwner(Entity owner) {
        super.setOwner(owner);
        if (owner instanceof Player && pickup == Pickup.DISALLOWED) pickup = Pickup.ALLOWED;
    }

    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }

    public double getBaseDamage() { return baseDamage; }

    public void setCritArrow(boolean critArrow) { this.critArrow = critArrow; }

    @Override
    public void tick() {
        super.tick();
        if (shakeTime > 0) shakeTime--;
        // Here a stuck arrow never moves again; Minecraft frees it and lets it fall when the block
        // it is stuck in goes away.
        if (inGround) {
            inGroundTime++;
            if (!level().isClientSide && ++life >= 1200) discard();
            return;
        }
        inGroundTime = 0;
        Vec3 start = position(), end = start.add(getDeltaMovement());
        boolean blocked = false;
        int steps = Math.max(1, (int) Math.ceil(getDeltaMovement().length() / 0.2));
        for (int i = 1; i <= steps && !blocked; i++) {
            Vec3 p = start.add(getDeltaMovement().scale((double) i / steps));
            if (isSolidAt(p.x, p.y, p.z)) {
                end = start.add(getDeltaMovement().scale((i - 1.0) / steps));
                blocked = true;
            }
        }
        EntityHitResult hit = level().isClientSide ? null : findHitEntity(start, end);
        if (hit != null) {
            onHitEntity(hit);
            hasImpulse = true;
            if (isRemoved()) return;
        } else if (blocked) {
            setPos(end.x, end.y, end.z);
            setDeltaMovement(Vec3.ZERO);
            inGround = true;
            shakeTime = 7;
            critArrow = false;
            return;
        }
        Vec3 dm = getDeltaMovement();
        setPos(getX() + dm.x, getY() + dm.y, getZ() + dm.z);
        // Drag here is 0.99 even in water; Minecraft slows arrows in water by a stronger factor.
        dm = dm.scale(0.99);
        setDeltaMovement(isNoGravity() ? dm : dm.add(0.0, -0.05, 0.0));
        faceMotion();
    }

    /** The first living entity whose box this arrow's box overlaps on its way from start to end. */
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        Vec3 d = end.subtract(start);
        AABB box = getBoundingBox().move(start.x - getX(), start.y - getY(), start.z - getZ());
        int steps = Math.max(1, (int) Math.ceil(d.length() / 0.2));
        var candidates = level().getEntitiesOfClass(LivingEntity.class, box.expandTowards(d).inflate(1.0), this::canHitEntity);
        for (int i = 0; i <= steps; i++) {
            AABB at = box.move(d.x * i / steps, d.y * i / steps, d.z * i / steps);
            for (LivingEntity entity : candidates) if (entity.getBoundingBox().intersects(at)) return new EntityHitResult(entity);
        }
        return null;
    }

    /** Damage is speed times base damage (crits add some); a hit that does not hurt bounces back. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        int damage = (int) Math.ceil(Math.max(0.0, getDeltaMovement().length() * baseDamage));
        if (critArrow) damage += random.nextInt(damage / 2 + 2);
        Entity owner = getOwner();
        DamageSource source = damageSources().arrow(this, owner != null ? owner : this);
        if (owner instanceof LivingEntity living) living.setLastHurtMob(target);
        if (target.hurt(source, damage)) {
            if (target instanceof LivingEntity living) doPostHurtEffects(living);
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180.0F);
            yRotO += 180.0F;
            if (!level().isClientSide && getDeltaMovement().lengthSqr() < 1.0E-7) discard();
        }
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            default -> false;
        };
    }

    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide && inGround && shakeTime <= 0 && tryPickup(player)) discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Only damage and inGround survive a save here; Minecraft also stores the pickup rule, life,
     * shake, crit and the pickup item.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        baseDamage = tag.getDouble("damage");
        inGround = tag.getBoolean("inGround");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putDouble("damage", baseDamage);
        tag.putBoolean("inGround", inGround);
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
