// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A stack lying in the level: it falls, and a player touching it picks it up once its delay is over. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { item = stack; }

    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    /**
     * Unlike in Minecraft, the item here never ages or despawns and never merges with nearby
     * stacks.
     */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        Vec3 dm = isNoGravity() || onGround() ? getDeltaMovement() : getDeltaMovement().add(0.0, -0.04, 0.0);
        setDeltaMovement(dm);
        move(dm);
        setDeltaMovement(getDeltaMovement().scale(onGround() ? 0.5 : 0.98));
    }

    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide && pickupDelay == 0 && player.getInventory().add(item) && item.isEmpty()) discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    /**
     * Nothing is saved in this stub; Minecraft stores the stack, its age and the pickup delay.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
