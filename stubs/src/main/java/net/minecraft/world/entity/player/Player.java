// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

/** A player: inventory (main hand is the selected slot), abilities, cooldowns, food; keeps its chat, action bar and notify sounds. */
public abstract class Player extends LivingEntity {
    /** Host: system messages and non-overlay client messages, in order. */
    public final List<Component> chat = new ArrayList<>();
    /** Host: overlay (action bar) messages, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    /** Host: sounds played to this player only. */
    public final List<SoundEvent> notifySounds = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected FoodData foodData = new FoodData();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    public FoodData getFoodData() { return foodData; }

    public boolean isCreative() { return abilities.instabuild; }

    @Override
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    public void sendSystemMessage(Component message) { chat.add(message); }

    public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { notifySounds.add(sound); }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /** Throws the stack out as an item in the level where the player stands. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Falls straight down with no throw motion and no thrower; Minecraft gives it velocity and
        // records the thrower when includeThrowerName is set.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setDefaultPickUpDelay();
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) { return super.isInvulnerableTo(source) || abilities.invulnerable; }

    @Override
    public boolean canBeSeenAsEnemy() { return !isCreative() && !abilities.invulnerable && super.canBeSeenAsEnemy(); }

    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        foodData.eat(properties);
        return super.eat(level, food, properties);
    }

    /** The ammo for a weapon: held in a hand, else the first in the inventory, else an arrow in creative. */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem item)) return ItemStack.EMPTY;
        Predicate<ItemStack> supported = item.getAllSupportedProjectiles();
        // Only the off hand is checked before the inventory; Minecraft also checks the main hand.
        if (supported.test(getItemInHand(InteractionHand.OFF_HAND))) return getItemInHand(InteractionHand.OFF_HAND);
        for (ItemStack stack : inventory.items) if (supported.test(stack)) return stack;
        return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    /** Host: uses the item in the hand (a used-up result replaces it); ticking then counts an item being used down. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result;
    }

    /** Right-click on an entity: a mob handles it in mobInteract. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return isSpectator() ? InteractionResult.PASS : entity.interact(this, hand);
    }

    /** Hits the entity with this player's attack damage. */
    public void attack(Entity target) {
        // Flat attribute damage only; Minecraft also applies crits, knockback, sweeping and attack
        // strength.
        if (target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) setLastHurtMob(target);
    }

    @Override
    public void tick() {
        cooldowns.tick();
        super.tick();
    }

    @Override
    public void aiStep() {
        setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
        super.aiStep();
        if (isAlive() && !isSpectator()) {
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0))) entity.playerTouch(this);
        }
    }

    /** Sneaking gets off; a jump (setJumping) is handed to a mount that takes it. */
    @Override
    public void rideTick() {
        if (!level().isClientSide && isShiftKeyDown()) {
            stopRiding();
            setShiftKeyDown(false);
            return;
        }
        super.rideTick();
        if (jumping && getVehicle() instanceof PlayerRideableJumping mount && mount.canJump()) {
            jumping = false;
            // Jump power is always 100 here; the Minecraft client scales it by how long jump was
            // held.
            if (level().isClientSide) mount.onPlayerJump(100);
            else mount.handleStartJump(100);
        }
    }
}
