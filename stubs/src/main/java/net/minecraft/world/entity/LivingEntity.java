// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/** Health, attributes, effects, equipment, item use, damage and death, travel. */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int hurtTime, deathTime;
    protected boolean dead;
    protected float lastHurt;
    public float yBodyRot, yHeadRot;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    protected int noActionTime;
    public boolean swinging;
    public int swingTime;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        setHealth(getMaxHealth());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    /**
     * Defines nothing: health is a plain field here, whereas Minecraft keeps it in synched entity
     * data.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    // --- attributes and health ---
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    public double getAttributeBaseValue(Holder<Attribute> attribute) { return attributes.getBaseValue(attribute); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    /**
     * No LivingHealEvent is posted here, unlike NeoForge.
     */
    public void heal(float amount) {
        if (getHealth() > 0.0F) setHealth(getHealth() + amount);
    }

    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    public boolean isBaby() { return false; }

    /**
     * Ignores the SCALE attribute and the sleeping pose, both applied by Minecraft.
     */
    @Override
    public EntityDimensions getDimensions(Pose pose) { return getDefaultDimensions(pose); }

    public EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions().scale(isBaby() ? 0.5F : 1.0F); }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public float getYHeadRot() { return yHeadRot; }

    @Override
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    // --- ticking ---
    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying()) tickDeath();
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        else lastHurtByPlayer = null;
        if (lastHurtMob != null && !lastHurtMob.isAlive()) lastHurtMob = null;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
        tickEffects();
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    public void aiStep() {
        if (isImmobile()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else if (isEffectiveAi()) {
            serverAiStep();
        }
        // Jumps on every grounded tick, without Minecraft's jump cooldown or swimming.
        if (jumping && onGround() && !isPassenger()) jumpFromGround();
        xxa *= 0.98F;
        zza *= 0.98F;
        Vec3 input = new Vec3(xxa, yya, zza);
        if (getControllingPassenger() instanceof Player player && isAlive()) {
            Vec3 ridden = getRiddenInput(player, input);
            tickRidden(player, ridden);
            travel(ridden);
        } else if (!isPassenger()) {
            travel(input);
        }
        updateSwingTime();
    }

    protected boolean isImmobile() { return isDeadOrDying(); }

    protected void serverAiStep() {
    }

    /**
     * Fixed jump speed; Minecraft derives it from the JUMP_STRENGTH attribute, the block's jump
     * factor and Jump Boost, and adds a push when sprinting.
     */
    protected void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
        hasImpulse = true;
    }

    protected void tickRidden(Player player, Vec3 travelVector) {
    }

    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) { return travelVector; }

    /** Input (sideways, up, forward) turns by the yaw at this entity's speed; then it moves, falls and slows down. */
    public void travel(Vec3 travelVector) {
        Vec3 dm = getDeltaMovement();
        if (travelVector.lengthSqr() > 1.0E-7) {
            Vec3 v = (travelVector.lengthSqr() > 1.0 ? travelVector.normalize() : travelVector).scale(getSpeed());
            double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
            dm = new Vec3(v.x * cos - v.z * sin, dm.y, v.z * cos + v.x * sin);
            setDeltaMovement(dm);
        }
        move(dm);
        dm = getDeltaMovement();
        double dy = !isNoGravity() && !onGround() ? dm.y - 0.08 : dm.y;
        // Fixed friction of an ordinary block, ignoring slippery ones such as ice, and fixed
        // gravity instead of the GRAVITY attribute; Minecraft also moves differently in fluids.
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(dm.x * friction, dy * 0.98, dm.z * friction);
    }

    protected void updateSwingTime() {
        // Swing lasts a fixed six ticks; Minecraft changes the length with Haste and Mining
        // Fatigue.
        if (swinging && ++swingTime >= 6) swinging = false;
        if (!swinging) swingTime = 0;
    }

    public void swing(InteractionHand hand) { swing(hand, false); }

    public void swing(InteractionHand hand, boolean updateSelf) {
        // Ignores the hand and updateSelf and tells no client, whereas Minecraft records the arm
        // and broadcasts the swing.
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
        }
    }

    public boolean hasLineOfSight(Entity entity) {
        // Samples points every quarter block instead of Minecraft's ray trace against block
        // collision shapes.
        if (entity.level() != level()) return false;
        Vec3 from = getEyePosition(), d = entity.getEyePosition().subtract(from);
        double length = d.length();
        if (length > 128.0) return false;
        for (double t = 0.25; t < length; t += 0.25) {
            Vec3 p = from.add(d.scale(t / length));
            if (isSolidAt(p.x, p.y, p.z)) return false;
        }
        return true;
    }

    // --- combat ---
    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }

    public boolean canBeSeenAsEnemy() { return !isSpectator() && isAlive(); }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(LivingEntity entity) {
        lastHurtByMob = entity;
        lastHurtByMobTimestamp = tickCount;
    }

    public LivingEntity getLastHurtMob() { return lastHurtMob; }

    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }

    public void setLastHurtMob(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = tickCount;
    }

    public void setLastHurtByPlayer(Player player) {
        lastHurtByPlayer = player;
        lastHurtByPlayerTime = tickCount;
    }

    /** Incoming event, invulnerability window, armor, damage events, attacker bookkeeping, knockback, death. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No shield blocking here; in Minecraft a blocking entity takes no damage from the front.
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        amount = Math.max(incoming.getAmount(), 0.0F);
        noActionTime = 0;
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) setLastHurtByMob(living);
        if (attacker instanceof Player player) {
            lastHurtByPlayerTime = 100;
            lastHurtByPlayer = player;
        }
        if (fresh) {
            hurtMarked = true;
            Entity direct = source.getDirectEntity();
            if (direct != null) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        if (isDeadOrDying()) {
            SoundEvent sound = getDeathSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
            die(source);
        } else if (fresh) {
            SoundEvent sound = getHurtSound(source);
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        // Skips Minecraft's magic reduction from Resistance and protection enchantments,
        // absorption hearts and armor durability loss.
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        if (amount > 0.0F) setHealth(getHealth() - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return amount;
        float armor = (float) getAttributeValue(Attributes.ARMOR);
        float toughness = 2.0F + (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS) / 4.0F;
        float f = Math.max(armor * 0.2F, Math.min(armor - amount / toughness, 20.0F));
        return amount * (1.0F - f / 25.0F);
    }

    public void knockback(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted here, unlike NeoForge.
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        hasImpulse = true;
        Vec3 dm = getDeltaMovement();
        Vec3 v = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(dm.x / 2.0 - v.x, onGround() ? Math.min(0.4, dm.y / 2.0 + strength) : dm.y, dm.z / 2.0 - v.z);
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Safe distance fixed at 3 blocks and no LivingFallEvent; Minecraft reads safe distance
        // and damage multiplier from attributes.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    public void die(DamageSource source) {
        // No cancellable LivingDeathEvent is posted first, unlike NeoForge.
        if (isRemoved() || dead) return;
        dead = true;
        Entity killer = source.getEntity();
        if (level() instanceof ServerLevel serverLevel) {
            if (killer == null || killer.killedEntity(serverLevel, this)) dropAllDeathLoot(serverLevel, source);
            level().broadcastEntityEvent(this, (byte) 3);
        }
        setPose(Pose.DYING);
    }

    /** Without loot tables the drops start empty; LivingDropsEvent may add to them. */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recentlyHit = lastHurtByPlayerTime > 0;
        List<ItemEntity> drops = new ArrayList<>();
        if (recentlyHit) ExperienceOrb.award(level, position(), getBaseExperienceReward());
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit)).isCanceled()) drops.forEach(level::addFreshEntity);
    }

    protected int getBaseExperienceReward() { return 0; }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    protected SoundEvent getDeathSound() { return null; }

    protected float getSoundVolume() { return 1.0F; }

    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + (isBaby() ? 1.5F : 1.0F); }

    // --- effects ---
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // No canBeAffected check or MobEffectEvent.Applicable, which NeoForge uses to let
        // listeners refuse an effect.
        MobEffectInstance old = activeEffects.get(effect.getEffect().value());
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        if (old == null) {
            activeEffects.put(effect.getEffect().value(), effect);
            effect.getEffect().value().addAttributeModifiers(attributes, effect.getAmplifier());
            return true;
        }
        if (!old.update(effect)) return false;
        old.getEffect().value().removeAttributeModifiers(attributes);
        old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
        setHealth(getHealth());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeEffects.get(effect.value());
        if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)).isCanceled()) return false;
        removeEffectInstance(instance);
        return true;
    }

    private void removeEffectInstance(MobEffectInstance instance) {
        activeEffects.remove(instance.getEffect().value());
        instance.getEffect().value().removeAttributeModifiers(attributes);
        setHealth(getHealth());
    }

    /** Each effect ticks; one that runs out posts MobEffectEvent.Expired and goes. */
    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect().value()) != instance || instance.tick(this)) continue;
            NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
            removeEffectInstance(instance);
        }
    }

    // --- equipment and item use ---
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    /** An armor item worn in its slot adds its defense to ARMOR while it is there. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // The ARMOR modifier changes at once and only for ArmorItem defense; Minecraft applies
        // item attribute modifiers when its tick notices the change.
        equipment.put(slot, stack);
        AttributeInstance armor = getAttribute(Attributes.ARMOR);
        if (armor == null) return;
        ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + slot.name().toLowerCase());
        armor.removeModifier(id);
        if (stack.getItem() instanceof ArmorItem item && item.getEquipmentSlot() == slot)
            armor.addTransientModifier(new AttributeModifier(id, item.getDefense(), AttributeModifier.Operation.ADD_VALUE));
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean hasInfiniteMaterials() { return false; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // No LivingEntityUseItemEvent.Start is posted here, unlike NeoForge.
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedItemHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public InteractionHand getUsedItemHand() { return usedItemHand; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Compares stacks by identity, so a replaced stack of the same item stops the use;
        // Minecraft continues while the item matches.
        if (getItemInHand(usedItemHand) != useItem) stopUsingItem();
        else if (--useItemRemaining == 0 && !level().isClientSide) completeUsingItem();
    }

    protected void completeUsingItem() {
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(usedItemHand, result);
        stopUsingItem();
    }

    /** Using a blocking item (a shield) for 5 ticks or more. */
    public boolean isBlocking() {
        return isUsingItem() && useItem.getItem().getUseAnimation(useItem) == UseAnim.BLOCK
                && useItem.getUseDuration(this) - useItemRemaining >= 5;
    }

    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        if (!level.isClientSide) {
            for (FoodProperties.PossibleEffect effect : properties.effects()) {
                if (random.nextFloat() < effect.probability()) addEffect(effect.effect());
            }
        }
        if (!hasInfiniteMaterials()) food.shrink(1);
        return food;
    }

    // --- saving ---
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Saves only attribute base values and health as a double; Minecraft stores health as a
        // float, attributes in a list, and also effects and timers.
        for (ResourceLocation id : BuiltInRegistries.ATTRIBUTE.keySet()) {
            AttributeInstance instance = getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(id).orElseThrow());
            if (instance != null) tag.putDouble("Attribute:" + id, instance.getBaseValue());
        }
        tag.putDouble("Health", getHealth());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        for (ResourceLocation id : BuiltInRegistries.ATTRIBUTE.keySet()) {
            AttributeInstance instance = getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(id).orElseThrow());
            if (instance != null && tag.contains("Attribute:" + id)) instance.setBaseValue(tag.getDouble("Attribute:" + id));
        }
        if (tag.contains("Health")) setHealth((float) tag.getDouble("Health"));
    }
}
