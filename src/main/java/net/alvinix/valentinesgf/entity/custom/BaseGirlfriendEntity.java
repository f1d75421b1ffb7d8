/*
 * Defines an abstract Minecraft mob that a player wins over with staged item gifts, and that then
 * follows, defends and fights for that player, with GeckoLib animations driven by synced state.
 * mobInteract is the hub: it reads the held item and the synced stage, owner, sitting, busy and
 * special-action values, then changes them, raises attributes or sends chat lines. tick counts
 * actionTimer down to end timed actions and polls for a playing jukebox. aiStep and travel hold
 * the mob still whenever it sits or is busy. The inner goal classes read the same owner and stage
 * to follow the owner and pick targets, and subclasses supply items, phrases, animations, name and
 * structure tag through the abstract methods.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Server-side logic writes the synced values and clients read them back in mainPredicate to choose
 * animations, so any state that must show on clients has to go through entityData, not plain
 * fields.
 */
public abstract class BaseGirlfriendEntity extends PathfinderMob implements GeoEntity {

    // CONSTRUCTOR
    public BaseGirlfriendEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    // SHARED DATA SYNC
    private static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.defineId(BaseGirlfriendEntity.class, EntityDataSerializers.INT);
    /**
     * Stores only the owner's UUID; each use resolves it with getPlayerByUUID, and a null player
     * (owner not in this level) makes the caller skip its owner logic.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.defineId(BaseGirlfriendEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    /**
     * Sitting flag; setSitting also switches the pose on the server, and getDefaultDimensions
     * reads that pose to shrink the hitbox.
     */
    private static final EntityDataAccessor<Boolean> IS_SITTING = SynchedEntityData.defineId(BaseGirlfriendEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Which special animation plays: 0 none, 1 dance, 2 read, 3 eat, 4 the beso animation, 5 the
     * lengua animation, as mapped in mainPredicate.
     */
    private static final EntityDataAccessor<Integer> SPECIAL_ACTION = SynchedEntityData.defineId(BaseGirlfriendEntity.class, EntityDataSerializers.INT);
    /**
     * Busy pauses the two look goals and, through aiStep, freezes horizontal movement; it is set
     * together with a special action and cleared by tick when actionTimer runs out or by the
     * jukebox logic.
     */
    private static final EntityDataAccessor<Boolean> IS_BUSY = SynchedEntityData.defineId(BaseGirlfriendEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Ticks left in a timed action, server only and not saved. A positive value counts down in
     * tick and clears busy and the special action on reaching 0, while -1 (used for reading and
     * the baile dance) is never decremented, so those actions last until something else resets
     * them.
     */
    public int actionTimer = 0;

    private static final double MAX_ALLOWED_HEALTH = 50.0; // Maximo 50 HP
    private static final double MAX_ALLOWED_ARMOR = 25.0;  // Maximo 25 Armadura
    /**
     * Ceiling for attack damage raised by swords and netherite at stage 3; each of the three
     * limits is checked against the current attribute value before an upgrade.
     */
    private static final double MAX_ALLOWED_DAMAGE = 15.0;
    /**
     * Registers the five synced values with their defaults: stage 0, no owner, standing, no
     * special action, not busy.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STAGE, 0);
        builder.define(OWNER_UUID, Optional.empty());
        builder.define(IS_SITTING, false);
        builder.define(SPECIAL_ACTION, 0);
        builder.define(IS_BUSY, false);
    }

    public boolean isBusy() {
        return this.entityData.get(IS_BUSY);
    }

    public void setBusy(boolean busy) {
        this.entityData.set(IS_BUSY, busy);
    }

    public boolean isSitting() {
        return this.entityData.get(IS_SITTING);
    }

    /**
     * The synced flag is set on either side, but the pose changes only on the server and reaches
     * clients through the entity's synced pose.
     */
    public void setSitting(boolean sitting) {
        this.entityData.set(IS_SITTING, sitting);

        if (!this.level().isClientSide()) {
            if (sitting) {
                this.setPose(net.minecraft.world.entity.Pose.SITTING);
            } else {
                this.setPose(net.minecraft.world.entity.Pose.STANDING);
            }
        }
    }

    /**
     * A sitting mob gets a 0.6 by 1.25 box with eyes at 1.10; every other pose uses the entity
     * type's default size.
     */
    @Override
    public EntityDimensions getDefaultDimensions(net.minecraft.world.entity.Pose pose) {
        if (pose == net.minecraft.world.entity.Pose.SITTING) {
            return EntityDimensions.scalable(0.6F, 1.25F).withEyeHeight(1.10F);
        }
        return super.getDefaultDimensions(pose);
    }




    /**
     * Passing null clears the owner, since Optional.ofNullable turns it into an empty value.
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        this.entityData.set(OWNER_UUID, Optional.ofNullable(uuid));
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.entityData.get(OWNER_UUID).orElse(null);
    }

    public int getStage() {
        return this.entityData.get(STAGE);
    }

    /**
     * Only the upper bound is clamped: setStage(5) stores 3, while any value up to 3 is stored as
     * given.
     */
    public void setStage(int stage) {
        this.entityData.set(STAGE, Math.min(stage, 3));
    }

    // MÉTODOS ABSTRACTOS PARA QUE CADA CHICA DEFINA SUS ITEMS Y FRASES
    protected abstract boolean acceptsItemForNextStage(int currentStage, ItemStack stack);
    /**
     * May return null or an empty list; the chatter fallback in mobInteract then sends nothing.
     */
    protected abstract List<String> getPhrasesForStage(int stage);
    /**
     * Keys are items used at stage 3; values are names matched in mobInteract's switch, where
     * "baile", "beso" and "lengua" have their own actions and any other name only marks the mob
     * busy for 80 ticks.
     */
    protected abstract Map<Item, String> getFinalStageAnimations();

    /**
     * Server-side memory of whether the current dance came from a jukebox, so tick only ends
     * dances it started itself; setSpecialAction clears it for any action other than 1.
     */
    private boolean isDancingToJukebox = false;

    /**
     * Checks run in a fixed order and most branches return at once: ownership refusal, owner sit
     * toggle, then on the server the map lookup, sitting gifts, healing, stage 3 upgrades and
     * animations, stage advance, and finally random chatter. A stage 0 mob has no owner, so anyone
     * may start the stage chain.
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);
        int currentStage = getStage();
        UUID owner = this.getOwnerUUID();

        // --- SELLO DE PROPIEDAD / SECUESTRO ---
        if (owner != null && !owner.equals(player.getUUID())) {
            // Only the server sends the refusal so it is shown once; both sides still report the
            // click as handled, and strangers reach none of the later branches.
            if (!level().isClientSide) {
                // AQUÍ LE COLOCA SU PREFIJO AL MENSAJE DE RECHAZO
                player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.RED).copy()
                        .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.i_have_partner")
                                .withStyle(net.minecraft.ChatFormatting.WHITE)));
            }
            return InteractionResult.sidedSuccess(level().isClientSide);
        }

        // --- SISTEMA DE SENTARSE ---
        if (owner != null && owner.equals(player.getUUID()) && player.isShiftKeyDown()) {
            // Shift-click by the owner toggles sitting on both sides; the cleanup and messages
            // that follow run only on the server.
            boolean willSit = !isSitting();
            this.setSitting(willSit);

            // Sitting down or standing up cancels any read, eat, dance or other timed action by
            // clearing busy, the timer and the special action.
            if (!level().isClientSide) {
                this.setBusy(false);
                this.actionTimer = 0;
                setSpecialAction(0); // Cancelamos la acción especial
                if (willSit) {
                    // Dropping the path, the target and horizontal speed makes the mob stop at
                    // once instead of carrying on a walk or chase.
                    this.getNavigation().stop();
                    this.setTarget(null);
                    this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
                    // AQUÍ LE COLOCA EL PREFIJO AMARILLO
                    player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.YELLOW).copy()
                            .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.ill_wait").withStyle(net.minecraft.ChatFormatting.WHITE)));
                } else {
                    // AQUÍ LE COLOCA EL PREFIJO AMARILLO
                    player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.YELLOW).copy()
                            .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.lets_go").withStyle(net.minecraft.ChatFormatting.WHITE)));
                }
            }
            return InteractionResult.sidedSuccess(level().isClientSide);
        }

        // Every remaining branch changes state only on the server; on the client the method falls
        // through to sidedSuccess at the end.
        if (!level().isClientSide) {
            // SISTEMA DE MAPA
            if (currentStage == 2 && (itemInHand.is(net.minecraft.world.item.Items.MAP) || itemInHand.is(net.minecraft.world.item.Items.COMPASS))) {
                // Only at stage 2 does a map or compass ask for the nearest structure from the
                // subclass's tag, searched with radius 40 around the mob's block. The item is not
                // used up, and when the tag is null nothing is sent but the click still succeeds.
                if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    net.minecraft.tags.TagKey<net.minecraft.world.level.levelgen.structure.Structure> structureTag = getTargetStructureTag();

                    if (structureTag != null) {
                        net.minecraft.core.BlockPos pos = serverLevel.findNearestMapStructure(structureTag, this.blockPosition(), 40, false);
                        if (pos != null) {
                            // The found position is reported by X and Z only, appended after the
                            // translated text.
                            Component coordMessage = Component.translatable("chat.valentinesgf.dungeon_found").append(" X: " + pos.getX() + " Z: " + pos.getZ()).withStyle(net.minecraft.ChatFormatting.WHITE);
                            player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy().append(coordMessage));                        } else {
                            player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy()
                                    .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.dungeon_missing").withStyle(net.minecraft.ChatFormatting.WHITE)));                        }
                    }
                }
                return InteractionResult.SUCCESS;
            }

            // --- REGALOS (LIBROS Y COMIDA) ---
            if (isSitting()) {
                // These gifts apply only while sitting; a standing mob passes books and foods on
                // to the later branches, where most of them match nothing.
                net.minecraft.world.item.Item item = itemInHand.getItem();
                // A book starts reading with timer -1, so it lasts until the owner toggles
                // sitting; the book is kept, not consumed.
                if (item == net.minecraft.world.item.Items.BOOK || item == net.minecraft.world.item.Items.WRITABLE_BOOK) {
                    if (!level().isClientSide) {
                        this.setBusy(true);
                        this.actionTimer = -1;
                        this.setSpecialAction(2);
                    }
                    player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy()
                            .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.love_this_story").withStyle(net.minecraft.ChatFormatting.WHITE)));
                    level().playSound(null, this.blockPosition(), SoundEvents.BOOK_PAGE_TURN, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }

                // Eating heals a flat 20 and uses one item outside creative; the eat action ends
                // through tick's countdown from 241.
                if (item == net.minecraft.world.item.Items.CAKE ||
                        item == net.minecraft.world.item.Items.COOKIE ||
                        item == net.minecraft.world.item.Items.PUMPKIN_PIE ||
                        item == ModItems.ANTICUCHO.get() ||
                        item == ModItems.CHOCOLATE.get() ||
                        item == ModItems.CUYCOCIDO.get() || item == ModItems.CUYCOCIDOGIGANTE.get()) {

                    if (!level().isClientSide) {
                        this.setBusy(true);
                        this.actionTimer = 241; // Duración de la animación de comer
                        this.setSpecialAction(3);
                    }

                    this.heal(20.0F);
                    if (!player.isCreative()) itemInHand.shrink(1);

                    // AQUÍ LE COLOCA EL PREFIJO LILA (DULCE AGRADECIMIENTO)
                    player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy()
                            .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.tasty_thankyou").withStyle(net.minecraft.ChatFormatting.WHITE)));
                    level().playSound(null, this.blockPosition(), net.minecraft.sounds.SoundEvents.GENERIC_EAT, net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }

            // --- CURACIÓN ---
            if (currentStage >= 1) {
                // From stage 1 on, flowers and cooked foods heal, but a sitting mob has already
                // handled cookies and the other foods above, so only these items reach here.
                net.minecraft.world.item.Item item = itemInHand.getItem();
                if (item == net.minecraft.world.item.Items.POPPY || item == net.minecraft.world.item.Items.COOKED_BEEF ||
                        item == net.minecraft.world.item.Items.COOKED_PORKCHOP || item == net.minecraft.world.item.Items.COOKED_CHICKEN ||
                        item == net.minecraft.world.item.Items.BREAD || item == net.minecraft.world.item.Items.CORNFLOWER ||
                        item == net.minecraft.world.item.Items.SUNFLOWER || item == net.minecraft.world.item.Items.DANDELION ||
                        item == net.minecraft.world.item.Items.BLUE_ORCHID || item == net.minecraft.world.item.Items.AZURE_BLUET ||
                        item == net.minecraft.world.item.Items.ORANGE_TULIP || item == net.minecraft.world.item.Items.PINK_TULIP ||
                        item == net.minecraft.world.item.Items.RED_TULIP || item == net.minecraft.world.item.Items.WHITE_TULIP ||
                        item == net.minecraft.world.item.Items.ALLIUM || item == net.minecraft.world.item.Items.LILY_OF_THE_VALLEY ||
                        item == net.minecraft.world.item.Items.OXEYE_DAISY || item == net.minecraft.world.item.Items.LILAC ||
                        item == net.minecraft.world.item.Items.ROSE_BUSH || item == net.minecraft.world.item.Items.PEONY) {

                    // Healing happens only below max health and heal caps at the maximum: at 18 of
                    // 20, heal(5) lands on 20. At full health a message is sent and the item is
                    // kept.
                    if (this.getHealth() < this.getMaxHealth()) {
                        this.heal(5.0F);
                        if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                            serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.HEART, this.getX(), this.getY() + 1.5, this.getZ(), 8, 0.4, 0.4, 0.4, 0.1);
                            level().playSound(null, this.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.NEUTRAL, 0.5F, 1.5F);
                        }
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.thanks_healing").withStyle(net.minecraft.ChatFormatting.WHITE)));                        if (!player.isCreative()) itemInHand.shrink(1);
                        return InteractionResult.SUCCESS;
                    } else {
                        // AQUÍ LE COLOCA SU PREFIJO AMARILLO
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.YELLOW).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.feels_good").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        return InteractionResult.SUCCESS;
                    }
                }
            }

            // --- HERRERÍA Y SISTEMA GLOBAL ---
            if (currentStage == 3) {
                // Stage 3 only: golden apples, armour, swords and netherite raise base attributes
                // up to the MAX_ALLOWED limits, then the subclass's final-stage animation items
                // are checked.
                net.minecraft.world.item.Item item = itemInHand.getItem();

                // 1. MANZANAS DORADAS
                if (item == net.minecraft.world.item.Items.GOLDEN_APPLE || item == net.minecraft.world.item.Items.ENCHANTED_GOLDEN_APPLE) {
                    // Reads the current value including modifiers but writes the base value; each
                    // apple adds 2 up to 50, e.g. 49 becomes min(51, 50) = 50, and from the base
                    // 20 it takes 15 apples to reach the cap.
                    double currentMaxHealth = this.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);
                    if (currentMaxHealth < MAX_ALLOWED_HEALTH) {
                        double nextHealth = Math.min(currentMaxHealth + 2.0, MAX_ALLOWED_HEALTH);
                        this.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH).setBaseValue(nextHealth);
                        // heal(2) adds back up to the points just added to the maximum.
                        this.heal(2.0F);
                        if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                            serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.LAVA, this.getX(), this.getY() + 1.0, this.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                            level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.NEUTRAL, 0.5F, 1.0F);
                        }
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.BLUE).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.feel_much_stonger").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        if (!player.isCreative()) itemInHand.shrink(1);
                        return InteractionResult.SUCCESS;
                    } else {
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.DARK_PURPLE).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.max_health").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        return InteractionResult.SUCCESS;
                    }
                }

                // 2. ARMADURA
                if (item instanceof net.minecraft.world.item.ArmorItem armorItem) {
                    // Adds the item's defense, capped at 25: with 20 armour, an item of defense 8
                    // gives min(28, 25) = 25. Any ArmorItem counts whatever its slot, and it is
                    // used up outside creative.
                    double currentArmor = this.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR);
                    int armorValue = armorItem.getDefense();

                    if (currentArmor < MAX_ALLOWED_ARMOR) {
                        double nextArmor = Math.min(currentArmor + armorValue, MAX_ALLOWED_ARMOR);
                        this.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR).setBaseValue(nextArmor);
                        if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                            serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.LAVA, this.getX(), this.getY() + 1.0, this.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                            level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.NEUTRAL, 0.5F, 1.0F);
                        }
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.BLUE).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.better_protected").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        if (!player.isCreative()) itemInHand.shrink(1);
                        return InteractionResult.SUCCESS;
                    } else {
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.DARK_PURPLE).copy()
                                .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.max_defense").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        return InteractionResult.SUCCESS;
                    }
                }

                // 3. ARMAS Y FORJA (NETHERITE)
                if (item instanceof net.minecraft.world.item.SwordItem || item == net.minecraft.world.item.Items.NETHERITE_INGOT) {

                    // 🧮 TU FÓRMULA MATEMÁTICA APLICADA A LA DAÑO BASE
                    double currentDamage = this.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);

                    // Netherite adds a flat 2; a sword adds (1 + its tier's attack bonus) / 2, so
                    // a tier bonus of 3 gives 2.0 and a bonus of 0 gives 0.5. From the base 1.0
                    // damage, seven netherite ingots reach 15.
                    if (currentDamage < BaseGirlfriendEntity.MAX_ALLOWED_DAMAGE) {

                        double extraDamage = 2.0; // Default para Netherite

                        if (item instanceof net.minecraft.world.item.SwordItem sword) {
                            extraDamage = (1.0 + sword.getTier().getAttackDamageBonus()) / 2.0;
                        }

                        // The cap is applied after adding, so 14 plus 2 stores 15 rather than 16.
                        double nextDamage = Math.min(currentDamage + extraDamage, BaseGirlfriendEntity.MAX_ALLOWED_DAMAGE);

                        this.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE).setBaseValue(nextDamage);

                        if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                            serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.LAVA, this.getX(), this.getY() + 1.0, this.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                            level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.NEUTRAL, 0.5F, 1.0F);
                        }

                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.BLUE).copy()
                                .append(Component.translatable("chat.valentinesgf.better_strengh").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        if (!player.isCreative()) itemInHand.shrink(1);
                        return InteractionResult.SUCCESS;

                    } else {
                        player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.DARK_PURPLE).copy()
                                .append(Component.translatable("chat.valentinesgf.max_strengh").withStyle(net.minecraft.ChatFormatting.WHITE)));
                        return InteractionResult.SUCCESS;
                    }
                }

                // Animation items are looked up by the held item; of these actions, only lengua
                // uses up the item.
                Map<Item, String> animations = getFinalStageAnimations();
                if (animations.containsKey(itemInHand.getItem())) {
                    String animName = animations.get(itemInHand.getItem());

                    if (!level().isClientSide) {
                        this.setBusy(true);
                        // A string switch on the subclass's names: baile dances with timer -1,
                        // beso plays for 60 ticks with the kiss sound, lengua runs 50 ticks with a
                        // chat line and a sound; the default keeps the current special action and
                        // only sets busy with an 80-tick timer.
                        switch (animName) {
                            case "baile": actionTimer = -1; this.setSpecialAction(1); break; // Sin límite de tiempo
                            case "beso": actionTimer = 60; this.setBusy(true); this.setSpecialAction(4); playSound(ModSounds.KISS.get(), 0.5f, 1.0f);  break;
                            case "lengua":
                                actionTimer = 50; // Dura 50 ticks.

                                this.setBusy(true);
                                this.setSpecialAction(5); // Llama al Estado 5

                                // Consume el item
                                if (!player.isCreative()) itemInHand.shrink(1);
                                player.sendSystemMessage(this.getChatPrefix(net.minecraft.ChatFormatting.RED).copy()
                                        .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.dont_like_it").withStyle(net.minecraft.ChatFormatting.WHITE)));
                                level().playSound(null, this.blockPosition(), ModSounds.IGNOVIA_DEATH.get(), net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 1.0F);
                                break;
                            default: actionTimer = 80; break;
                        }
                    }
                    return InteractionResult.SUCCESS;
                }
            }

            // --- AVANCE DE ETAPA ---
            if (acceptsItemForNextStage(getStage(), itemInHand)) {
                // Whether the item advances the stage is decided by the subclass for the current
                // stage; from stage 0 the clicking player becomes the owner, which is what later
                // lets the ownership and sit branches apply.
                if (currentStage == 0) this.setOwnerUUID(player.getUUID());

                // Going from stage 2 to 3 also hands the player the subclass's gift item along
                // with the heart particles and messages.
                if (currentStage == 2) {
                    if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                        serverLevel.sendParticles(ModParticles.HEART_PARTICLES.get(), this.getX(), this.getY() + 1.0, this.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                        level().playSound(null, this.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.NEUTRAL, 0.5F, 1.0F);
                    }

                    player.sendSystemMessage(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.vivan_los_novio"));

                    player.sendSystemMessage(getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE).copy()
                            .append(net.minecraft.network.chat.Component.translatable("chat.valentinesgf.gift").withStyle(net.minecraft.ChatFormatting.WHITE)));

                    Item itemADar = getItemParaDar();
                    ItemStack regalo = new ItemStack(itemADar);
                    // addItem returns false when the inventory could not take the stack, and the
                    // stack is then dropped at the player.
                    if (!player.addItem(regalo)) player.drop(regalo, false);
                }

                // currentStage was read at the start, so a stage 0 mob moves to 1; setStage keeps
                // the result at most 3.
                this.setStage(currentStage + 1);
                if (!player.isCreative()) itemInHand.shrink(1);
                // The action-bar key carries the new stage number, e.g.
                // message.valentinesgf.stage_up1 after leaving stage 0.
                player.displayClientMessage(net.minecraft.network.chat.Component.translatable("message.valentinesgf.stage_up" + (currentStage + 1)), true);
                this.playSound(net.minecraft.sounds.SoundEvents.EXPERIENCE_ORB_PICKUP, 0.8f, 1.0f);
                return InteractionResult.SUCCESS;
            }

            // Fallback when no branch matched: one random phrase key for the stage, prefixed with
            // chat.valentinesgf.chatter. and shown after the yellow name prefix.
            List<String> phrases = getPhrasesForStage(currentStage);
            if (phrases != null && !phrases.isEmpty()) {
                String randomPhraseKey = phrases.get(this.random.nextInt(phrases.size()));

                net.minecraft.network.chat.Component prefix = getChatPrefix(net.minecraft.ChatFormatting.YELLOW);

                net.minecraft.network.chat.Component message = net.minecraft.network.chat.Component.translatable(
                        "chat.valentinesgf.chatter." + randomPhraseKey).withStyle(net.minecraft.ChatFormatting.WHITE);

                player.sendSystemMessage(prefix.copy().append(message));
            }
        }

        // Reached on the client for every click that is not an ownership or sit case, and on the
        // server only after the chatter fallback; sidedSuccess gives SUCCESS on the client and
        // CONSUME on the server.
        return InteractionResult.sidedSuccess(level().isClientSide);
    }
    /**
     * Item handed to the player when the stage goes from 2 to 3.
     */
    protected abstract net.minecraft.world.item.Item getItemParaDar();

    /**
     * While sitting, the server drops any active path and zeroes horizontal input but keeps the
     * vertical part, so the mob still falls or floats in place.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isSitting() && !this.level().isClientSide()) {
            if (this.getNavigation().getPath() != null) {
                this.getNavigation().stop();
            }
            travelVector = new Vec3(0.0D, travelVector.y, 0.0D);
        }
        super.travel(travelVector);
    }

    // --- ANIMACIONES DE GECKOLIB ---
    protected abstract software.bernie.geckolib.animation.RawAnimation getIdleAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getWalkAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getSitAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getAttackAnimation();

    // Animaciones de acciones especiales (cada chica las define en su .geo y .animation)
    protected abstract software.bernie.geckolib.animation.RawAnimation getDanceAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getReadAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getEatAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getBesoAnimation();
    protected abstract software.bernie.geckolib.animation.RawAnimation getLenguaAnimation();

    /**
     * Subclasses add their own triggerable animations to the main controller before it is
     * registered.
     */
    protected abstract void registerActionTriggers(AnimationController<?> controller);
    protected abstract void registerInteractTriggers(AnimationController<?> controller);
    /**
     * Face texture variants, set by the custom instruction keyframes handled in
     * registerControllers; each starts at 1.
     */
    public int bocaType = 1;
    public int blushType = 1;
    public int eyeType = 1;
    /**
     * Two controllers share this entity: the main one picks body animations from mainPredicate
     * with a 5-tick blend, and the expressions one loops the face animation with no blend. Both
     * forward custom keyframe instructions into the face fields.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // --- CONTROLADOR PRINCIPAL ---
        AnimationController<BaseGirlfriendEntity> mainController = new AnimationController<>(this, "main_controller", 5, this::mainPredicate);

        // Within each group the first matching value wins, and an instruction that names none of
        // them leaves that field as it was.
        mainController.setCustomInstructionKeyframeHandler(event -> {
            String instruccion = event.getKeyframeData().getInstructions();

            // Mapeamos los números a las variables de texturas
            if (instruccion.contains("variable.boca_type = 1")) bocaType = 1;
            else if (instruccion.contains("variable.boca_type = 2")) bocaType = 2;
            else if (instruccion.contains("variable.boca_type = 3")) bocaType = 3;
            else if (instruccion.contains("variable.boca_type = 4")) bocaType = 4;
            else if (instruccion.contains("variable.boca_type = 5")) bocaType = 5;
            else if (instruccion.contains("variable.boca_type = 6")) bocaType = 6;
            else if (instruccion.contains("variable.boca_type = 7")) bocaType = 7;

            if (instruccion.contains("variable.eye_type = 1")) eyeType = 1;
            else if (instruccion.contains("variable.eye_type = 2")) eyeType = 2;

            // 👇 AQUÍ LE DECIMOS QUÉ HACER SI LEE "variable.blush_type = 1" o "2" 👇
            if (instruccion.contains("variable.blush_type = 1")) blushType = 1;
            else if (instruccion.contains("variable.blush_type = 2")) blushType = 2;
        });
        registerActionTriggers(mainController);
        registerInteractTriggers(mainController);

        // "attack" is registered as a triggerable animation so it can be played on demand, apart
        // from the predicate's choice.
        mainController.triggerableAnim("attack", getAttackAnimation());
        controllers.add(mainController);

        // --- CONTROLADOR DE EXPRESIONES ---
        AnimationController<BaseGirlfriendEntity> expressionsController = new AnimationController<>(this, "expressions_controller", 0, this::expressionsPredicate);
        expressionsController.setCustomInstructionKeyframeHandler(event -> {
            String instruccion = event.getKeyframeData().getInstructions();
            if (instruccion.contains("variable.boca_type = 1")) bocaType = 1;
            else if (instruccion.contains("variable.boca_type = 2")) bocaType = 2;
            else if (instruccion.contains("variable.boca_type = 3")) bocaType = 3;
            else if (instruccion.contains("variable.boca_type = 4")) bocaType = 4;
            else if (instruccion.contains("variable.boca_type = 5")) bocaType = 5;
            else if (instruccion.contains("variable.boca_type = 6")) bocaType = 6;
            else if (instruccion.contains("variable.boca_type = 7")) bocaType = 7;

            if (instruccion.contains("variable.eye_type = 1")) eyeType = 1;
            else if (instruccion.contains("variable.eye_type = 2")) eyeType = 2;

            if (instruccion.contains("variable.blush_type = 1")) blushType = 1;
            else if (instruccion.contains("variable.blush_type = 2")) blushType = 2;
        });
        controllers.add(expressionsController);
    }

    /**
     * Priority runs from special actions 1 to 5, then sitting, then walking, then idle; any other
     * special action value falls through to the sitting check.
     */
    private PlayState mainPredicate(AnimationState<BaseGirlfriendEntity> state) {
        if (this.getSpecialAction() == 1) return state.setAndContinue(getDanceAnimation());
        if (this.getSpecialAction() == 2) return state.setAndContinue(getReadAnimation());
        if (this.getSpecialAction() == 3) return state.setAndContinue(getEatAnimation());
        if (this.getSpecialAction() == 4) return state.setAndContinue(getBesoAnimation());
        if (this.getSpecialAction() == 5) return state.setAndContinue(getLenguaAnimation());
        if (this.isSitting()) return state.setAndContinue(getSitAnimation());
        // Movement must also reach a squared horizontal speed of 0.002, so slow drift shows idle:
        // a delta of (0.03, 0, 0.03) gives 0.0018 and stays idle.
        boolean isActuallyMoving = state.isMoving() && state.getAnimatable().getDeltaMovement().horizontalDistanceSqr() >= 0.002;
        if (isActuallyMoving) return state.setAndContinue(getWalkAnimation());
        return state.setAndContinue(getIdleAnimation());
    }

    /**
     * Always loops the animation named "expresiones", whatever the mob is doing.
     */
    private PlayState expressionsPredicate(AnimationState<BaseGirlfriendEntity> state) {
        return state.setAndContinue(software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("expresiones"));
    }
    // Caché de animaciones de GeckoLib
    protected final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // NBT SAVES
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Saves base attribute values, not totals, so the stage 3 upgrades persist; the owner is
        // only written when one is set.
        super.addAdditionalSaveData(compound);
        compound.putBoolean("IsSitting", this.isSitting());    // 👇 GUARDA SI ESTÁ SENTADA
        compound.putDouble("MaxHealthBonus", this.getAttributeBaseValue(Attributes.MAX_HEALTH));
        compound.putDouble("ArmorBonus", this.getAttributeBaseValue(Attributes.ARMOR));
        compound.putDouble("AttackDamageBonus", this.getAttributeBaseValue(Attributes.ATTACK_DAMAGE));
        compound.putInt("GirlfriendStage", this.getStage());
        if (this.getOwnerUUID() != null) compound.putUUID("OwnerUUID", this.getOwnerUUID());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing stage key reads as 0 and a missing owner leaves the current value; each
        // attribute is only restored when its key exists, so data without those keys keeps the
        // values from createAttributes.
        this.setStage(compound.getInt("GirlfriendStage"));
        if (compound.hasUUID("OwnerUUID")) this.setOwnerUUID(compound.getUUID("OwnerUUID"));
        // setSitting also restores the matching pose when this runs on the server.
        if (compound.contains("IsSitting")) this.setSitting(compound.getBoolean("IsSitting")); // 👇 RECUPERA SI ESTÁ SENTADA
        if (compound.contains("MaxHealthBonus")) {
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(compound.getDouble("MaxHealthBonus"));
        }
        if (compound.contains("ArmorBonus")) {
            this.getAttribute(Attributes.ARMOR).setBaseValue(compound.getDouble("ArmorBonus"));
        }
        if (compound.contains("AttackDamageBonus")) {
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(compound.getDouble("AttackDamageBonus"));
        }
    }
    // GOALS & ATTRIBUTES
    @Override
    protected void registerGoals() {
        // Lower numbers take priority. Sitting blocks following, melee and strolling, while busy
        // only blocks the two look goals, so a busy mob that is not sitting can still start moving
        // and aiStep then cancels the movement.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Follows when more than 7 blocks from the owner and stops within 2, at speed factor 0.8.
        this.goalSelector.addGoal(1, new GirlfriendFollowOwnerGoal(this, 0.8D, 7.0F, 2.0F) {
            @Override
            public boolean canUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canUse();
            }
            @Override
            public boolean canContinueToUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canContinueToUse();
            }
        });

        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, false) {
            @Override
            public boolean canUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canUse();
            }
            @Override
            public boolean canContinueToUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canContinueToUse();
            }
        });

        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.4D) {
            @Override
            public boolean canUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canUse();
            }
            @Override
            public boolean canContinueToUse() {
                return !BaseGirlfriendEntity.this.isSitting() && super.canContinueToUse();
            }
        });

        // 👇 Estas metas se pausan si está ocupada (isBusy) en vez de sentada
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F) {
            @Override
            public boolean canUse() { return !BaseGirlfriendEntity.this.isBusy() && super.canUse(); }
            @Override
            public boolean canContinueToUse() { return !BaseGirlfriendEntity.this.isBusy() && super.canContinueToUse(); }
        });

        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() { return !BaseGirlfriendEntity.this.isBusy() && super.canUse(); }
            @Override
            public boolean canContinueToUse() { return !BaseGirlfriendEntity.this.isBusy() && super.canContinueToUse(); }
        });

        // Targets come first from whoever hurt the owner, then from whatever the owner hurt, then
        // from whoever hurt this mob; setAlertOthers also calls nearby mobs of the same type.
        this.targetSelector.addGoal(1, new GirlfriendDefendOwnerGoal(this));
        this.targetSelector.addGoal(2, new GirlfriendAttackOwnerTargetGoal(this));
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this).setAlertOthers());
    }

    /**
     * Base values that the stage 3 upgrades raise from: 20 health and 1 attack damage, with 0.5
     * movement speed and 20 follow range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D);
    }

    // PROTECTIONS
    @Override
    public boolean canAttack(LivingEntity target) {
        // Every player is refused, strangers included, and both owner goals check this before
        // taking a target.
        if (target instanceof Player) return false; // Jamás atacar a jugadores
        return super.canAttack(target);
    }

    @Override
    public boolean isAlliedTo(net.minecraft.world.entity.Entity other) {
        // With an owner set, only that player counts as allied and other players return false
        // without the team check in super; without an owner the vanilla rule applies.
        if (this.getOwnerUUID() != null && other instanceof Player player) {
            return player.getUUID().equals(this.getOwnerUUID());
        }
        return super.isAlliedTo(other);
    }

    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // Only server-side hits from the owner trigger a reaction; the damage is always passed on
        // to super, so the owner can still hurt the mob.
        if (!this.level().isClientSide && source.getEntity() instanceof net.minecraft.world.entity.player.Player player) {
            UUID ownerUUID = this.getOwnerUUID();

            // ¿El que me pegó es mi propio dueño?
            if (ownerUUID != null && player.getUUID().equals(ownerUUID)) {

                // 1. EL CHANCE DEL 80%: ¿Decide ella hablar?
                if (this.random.nextFloat() < 0.8F) {

                    // With an 80% chance one of six hurt keys is picked at random; the smoke puff
                    // below is shown on every owner hit.
                    List<String> sadKeys = List.of(
                            "chat.valentinesgf.hurt_1",
                            "chat.valentinesgf.hurt_2",
                            "chat.valentinesgf.hurt_3",
                            "chat.valentinesgf.hurt_4",
                            "chat.valentinesgf.hurt_5",
                            "chat.valentinesgf.hurt_6"
                    );

                    String randomKey = sadKeys.get(this.random.nextInt(sadKeys.size()));

                    // AQUÍ LE PEGAMOS SU CABECERA ROJA DINÁMICA Y LA FRASE
                    net.minecraft.network.chat.Component prefix = getChatPrefix(net.minecraft.ChatFormatting.RED);
                    net.minecraft.network.chat.Component message = net.minecraft.network.chat.Component.translatable(randomKey).withStyle(net.minecraft.ChatFormatting.WHITE);

                    player.sendSystemMessage(prefix.copy().append(message));
                }

                // 2. EL EFECTO VISUAL
                if (this.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.SMOKE, this.getX(), this.getY() + 1.5, this.getZ(), 5, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }
        return super.hurt(source, amount);
    }

    // MISC GOALS
    public class GirlfriendDefendOwnerGoal extends TargetGoal {
        private final BaseGirlfriendEntity novia;
        private LivingEntity attacker;
        /**
         * Owner-hurt timestamp already answered, so the same hit does not start the goal again.
         */
        private int timestamp;
        public GirlfriendDefendOwnerGoal(BaseGirlfriendEntity novia) {
            super(novia, false);
            this.novia = novia;
            this.setFlags(java.util.EnumSet.of(Flag.TARGET));
        }
        /**
         * Off at stage 0 or with no owner in the level; otherwise it picks the mob that last hurt
         * the owner, if that hurt event is new and canAttack accepts it.
         */
        @Override
        public boolean canUse() {
            if (novia.getStage() == 0 || novia.getOwnerUUID() == null) return false;
            Player owner = novia.level().getPlayerByUUID(novia.getOwnerUUID());
            if (owner == null) return false;

            this.attacker = owner.getLastHurtByMob();
            int hurtTimestamp = owner.getLastHurtByMobTimestamp();
            return hurtTimestamp != this.timestamp && attacker != null && novia.canAttack(attacker);
        }

        @Override
        public void start() {
            // The timestamp is stored in start, not canUse, so a candidate refused by canAttack is
            // looked at again on later checks.
            this.mob.setTarget(this.attacker);
            Player owner = novia.level().getPlayerByUUID(novia.getOwnerUUID());
            if (owner != null) this.timestamp = owner.getLastHurtByMobTimestamp();
            super.start();
        }
    }

    /**
     * Moves toward the owner by repathing every 10 ticks; the owner found in canUse is kept for
     * the run and cleared in stop.
     */
    public class GirlfriendFollowOwnerGoal extends net.minecraft.world.entity.ai.goal.Goal {
        private final BaseGirlfriendEntity novia;
        private final double speed;
        private final float startDistance;
        private final float stopDistance;
        private Player owner;
        private int timeToRecalcPath;
        public GirlfriendFollowOwnerGoal(BaseGirlfriendEntity novia, double speed, float startDistance, float stopDistance) {
            this.novia = novia;
            this.speed = speed;
            this.startDistance = startDistance;
            this.stopDistance = stopDistance;
            this.setFlags(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        @Override
        public boolean canUse() {
            if (novia.getOwnerUUID() == null) return false;
            this.owner = novia.level().getPlayerByUUID(novia.getOwnerUUID());
            // Compares squared distances, so the start distance 7 means a squared distance above
            // 49.
            return owner != null && novia.distanceToSqr(owner) > startDistance * startDistance;
        }

        @Override
        public boolean canContinueToUse() {
            // Stops once within stopDistance (2 here, squared 4) or when the owner dies.
            return owner.isAlive() && novia.distanceToSqr(owner) > stopDistance * stopDistance;
        }

        @Override
        public void start() {
            // Zero makes the first tick repath at once, since the decrement takes it to -1.
            this.timeToRecalcPath = 0;
        }

        @Override
        public void stop() {
            this.owner = null;
            novia.getNavigation().stop();
        }

        @Override
        public void tick() {
            // Turns toward the owner every tick, even between path updates.
            novia.getLookControl().setLookAt(owner, 10.0F, novia.getMaxHeadXRot());
            // Recalcula el camino cada 10 ticks
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                novia.getNavigation().moveTo(owner, speed);
            }
        }
    }

    /**
     * Returns super's result unchanged; the extra block only looks at an online owner within 15
     * blocks, compared squared against 225, when the mob has an owner and a stage above 0.
     */
    @Override
    public boolean killedEntity(ServerLevel level, LivingEntity entity) {
        boolean killed = super.killedEntity(level, entity);

        UUID ownerUUID = this.getOwnerUUID();
        if (ownerUUID != null && this.getStage() > 0) {
            Player owner = level.getPlayerByUUID(ownerUUID);

            if (owner != null && this.distanceToSqr(owner) < 15.0 * 15.0) {
                // Probabilidad en 0: el mensaje de victoria no se muestra
                if (this.random.nextFloat()  < 0.0F) {

                    List<String> victoryKeys = List.of(
                            "chat.valentinesgf.victory_1",
                            "chat.valentinesgf.victory_2",
                            "chat.valentinesgf.victory_3",
                            "chat.valentinesgf.victory_4",
                            "chat.valentinesgf.victory_5",
                            "chat.valentinesgf.victory_6"
                    );

                    String randomKey = victoryKeys.get(this.random.nextInt(victoryKeys.size()));

                    // Le pegamos su cabecera lila y el mensaje
                    net.minecraft.network.chat.Component prefix = getChatPrefix(net.minecraft.ChatFormatting.LIGHT_PURPLE);
                    net.minecraft.network.chat.Component message = net.minecraft.network.chat.Component.translatable(randomKey).withStyle(net.minecraft.ChatFormatting.WHITE);

                    owner.sendSystemMessage(prefix.copy().append(message));

                    // Un coronito de corazones para celebrar
                    level.sendParticles(net.minecraft.core.particles.ParticleTypes.HEART, this.getX(), this.getY() + 1.5, this.getZ(), 5, 0.3, 0.3, 0.3, 0.1);
                }
            }
        }

        return killed;
    }
    /**
     * Helps the owner fight: targets the mob the owner last hit, with the same timestamp memory as
     * the defend goal.
     */
    public class GirlfriendAttackOwnerTargetGoal extends TargetGoal {
        private final BaseGirlfriendEntity novia;
        private LivingEntity target;
        private int timestamp;

        public GirlfriendAttackOwnerTargetGoal(BaseGirlfriendEntity novia) {
            super(novia, false);
            this.novia = novia;
            this.setFlags(java.util.EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            // Unlike the defend goal, this one is also off while sitting.
            if (novia.isSitting()) {
                return false;
            }
            // 1. Validaciones estándar
            if (novia.getStage() == 0 || novia.getOwnerUUID() == null) return false;

            Player owner = novia.level().getPlayerByUUID(novia.getOwnerUUID());
            if (owner == null) return false;

            // 2. Obtenemos a quién le pegó el dueño
            this.target = owner.getLastHurtMob();
            // The target must be new by timestamp, not this mob itself (the owner hitting her),
            // and accepted by canAttack, which rules out players.
            int hurtTimestamp = owner.getLastHurtMobTimestamp();

            // 3. VALIDACIÓN: ¿Existe? ¿Ella puede atacarlo? ¿No soy yo mismo?
            return hurtTimestamp != this.timestamp && target != null && target != novia && novia.canAttack(target);
        }

        @Override
        public void start() {
            this.mob.setTarget(this.target);
            Player owner = novia.level().getPlayerByUUID(novia.getOwnerUUID());
            if (owner != null) this.timestamp = owner.getLastHurtMobTimestamp();
            super.start();
        }
    }
    /**
     * Sends the owner, if in this level, one of six death lines and a wolf death sound before
     * super.die runs.
     */
    @Override
    public void die(DamageSource cause) {
        // Solo en el servidor
        if (!this.level().isClientSide()) {
            UUID ownerUUID = this.getOwnerUUID();
            if (ownerUUID != null) {
                Player owner = this.level().getPlayerByUUID(ownerUUID);
                if (owner != null) {

                    List<String> deathKeys = List.of(
                            "chat.valentinesgf.death_1",
                            "chat.valentinesgf.death_2",
                            "chat.valentinesgf.death_3",
                            "chat.valentinesgf.death_4",
                            "chat.valentinesgf.death_5",
                            "chat.valentinesgf.death_6"
                    );

                    String randomKey = deathKeys.get(this.random.nextInt(deathKeys.size()));

                    // AQUÍ LE CREAMOS SU ALERTA DE MUERTE (ROJO DINÁMICO + BLANCO)
                    net.minecraft.network.chat.Component prefix = getChatPrefix(net.minecraft.ChatFormatting.RED);
                    net.minecraft.network.chat.Component message = net.minecraft.network.chat.Component.translatable(randomKey).withStyle(net.minecraft.ChatFormatting.WHITE);

                    owner.sendSystemMessage(prefix.copy().append(message));
                    this.level().playSound(null, this.blockPosition(), net.minecraft.sounds.SoundEvents.WOLF_DEATH, net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 0.8F);
                }
            }
        }
        // Llamamos a super.die() al final, después del mensaje
        super.die(cause);
    }
    // ACCIONES ESPECIALES
    public int getSpecialAction() {
        return this.entityData.get(SPECIAL_ACTION);
    }

    /**
     * Any value other than 1 also clears the jukebox flag, so an action that replaces a jukebox
     * dance is not treated as one by tick.
     */
    public void setSpecialAction(int action) {
        this.entityData.set(SPECIAL_ACTION, action);
        // Si paramos de bailar, reiniciamos la memoria de la Rocola
        if (action != 1) {
            this.isDancingToJukebox = false;
        }
    }

    /**
     * After the normal AI step, a sitting or busy mob has its path and horizontal speed cleared on
     * the server each tick; vertical speed is kept.
     */
    @Override
    public void aiStep() {
        super.aiStep();

        // 👇 FREEZE INTELIGENTE
        // Si la chica está sentada O está ocupada (leyendo, comiendo, bailando), la paramos en seco.
        if (this.isSitting() || this.isBusy() ) {
            // Solo en el servidor
            if (!this.level().isClientSide()) {
                this.getNavigation().stop();
                this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            }
        }
    }
    /**
     * Once past stage 0, distance despawning is off; at stage 0 the vanilla rule decides.
     */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Solo puede desaparecer por lejanía en la etapa 0.
        return this.getStage() == 0 && super.removeWhenFarAway(distanceToClosestPlayer);
    }
    /**
     * With the owner in the level and a living target, the hit is dealt as a player attack from
     * the owner using the attack damage attribute, and the target is marked as hurt by that owner;
     * otherwise the vanilla attack runs.
     */
    @Override
    public boolean doHurtTarget(net.minecraft.world.entity.Entity target) {
        UUID ownerUUID = this.getOwnerUUID();

        if (ownerUUID != null) {
            net.minecraft.world.entity.player.Player owner = this.level().getPlayerByUUID(ownerUUID);

            if (owner != null && target instanceof LivingEntity livingTarget) {
                // 1. Obtenemos la fuerza de ataque (Espadones + Golden Apples + Nivel 3)
                float damage = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);

                // 2. El golpe se atribuye al dueño como ataque de jugador
                boolean success = target.hurt(this.damageSources().playerAttack(owner), damage);

                // The credit to the owner and the arm swing follow only a hit that landed; this
                // path does not call super.doHurtTarget.
                if (success) {
                    // 3. Marcamos el último daño como hecho por el dueño
                    livingTarget.setLastHurtByPlayer(owner);

                    // Hacemos el swing de brazos del modelo
                    this.swing(InteractionHand.MAIN_HAND);
                }
                return success;
            }
        }
        return super.doHurtTarget(target);
    }

    /**
     * Structure tag searched by the stage 2 map branch; a null value makes that branch send
     * nothing.
     */
    protected abstract TagKey<Structure> getTargetStructureTag();

    @Override
    public void tick() {
        super.tick();

        // Server only: counts down timed actions, polls for music every 20 ticks, and keeps the
        // lengua action looking at the owner.
        if (!this.level().isClientSide) {
            // Only positive timers count down, so 0 means idle and -1 means open-ended; e.g. a
            // beso set to 60 clears busy and the action on the 60th tick after it started.
            if (this.actionTimer > 0) {
                this.actionTimer--;
                if (this.actionTimer <= 0) {
                    this.setBusy(false);
                    this.setSpecialAction(0);
                }
            }

            // --- ROCOLA: baila si hay una sonando cerca ---
            if (this.tickCount % 20 == 0 && (this.getSpecialAction() == 0 || this.isDancingToJukebox)) {
                // Polled once every 20 ticks, and only when no special action runs or the current
                // dance came from a jukebox, so item dances, reading and eating are never taken
                // over or ended here.
                boolean hasJukebox = checkJukeboxNearby();

                if (hasJukebox) {
                    // The dance starts once when music is found and is not restarted while it
                    // keeps playing.
                    if (!this.isDancingToJukebox) {
                        this.setSpecialAction(1); // Baile Genérico para todas
                        this.setBusy(true);
                        this.isDancingToJukebox = true;
                    }
                } else {
                    // Ends only a jukebox dance; if another action replaced it, setSpecialAction
                    // has already cleared the flag and this branch is skipped.
                    if (this.isDancingToJukebox) {
                        this.setSpecialAction(0); // Le devolvemos el control al jugador
                        this.setBusy(false);
                        this.isDancingToJukebox = false;
                    }
                }
            }

            // --- MODO LENGUA: Clava su vista en el jugador ---
            if (this.getSpecialAction() == 5 && this.getOwnerUUID() != null) {
                // During action 5 the owner, when present, is looked at every tick and the body is
                // turned to the head's yaw so the whole model faces them.
                Player owner = this.level().getPlayerByUUID(this.getOwnerUUID());
                if (owner != null) {
                    // Frena en seco su navegación a donde sea que iba
                    this.getNavigation().stop();

                    // Obliga a su cabeza y a su cuerpo a mirar al jugador
                    this.getLookControl().setLookAt(owner, 30.0F, 30.0F);
                    this.yBodyRot = this.getYHeadRot();
                }
            }
        }
    }

    /**
     * Scans a box 9 wide, 4 tall and 9 deep around the mob's block (324 positions), from one below
     * to two above, for a jukebox that holds a record and is playing.
     */
    private boolean checkJukeboxNearby() {
        net.minecraft.core.BlockPos center = net.minecraft.core.BlockPos.containing(this.position());
        int radius = 4;
        for (net.minecraft.core.BlockPos pos : net.minecraft.core.BlockPos.betweenClosed(center.offset(-radius, -1, -radius), center.offset(radius, 2, radius))) {
            net.minecraft.world.level.block.state.BlockState state = this.level().getBlockState(pos);
            if (state.is(net.minecraft.world.level.block.Blocks.JUKEBOX) && state.getValue(net.minecraft.world.level.block.JukeboxBlock.HAS_RECORD)) {
                if (this.level().getBlockEntity(pos) instanceof net.minecraft.world.level.block.entity.JukeboxBlockEntity jukebox) {

                    // The 3.46 distance from the jukebox block's center to the mob narrows the box
                    // to a sphere, so jukeboxes near the box's corners never count.
                    if (jukebox.getSongPlayer().isPlaying() && pos.closerToCenterThan(this.position(), 3.46)) {

                        return true;
                    }
                }
            }
        }
        // False when nothing in range is playing; the caller then ends a jukebox dance.
        return false;
    }

    protected abstract net.minecraft.network.chat.Component getGirlfriendName();

    /**
     * Builds "[name] " in the given color; callers append their message styled white, which
     * overrides the prefix color for that part.
     */
    protected net.minecraft.network.chat.Component getChatPrefix(net.minecraft.ChatFormatting color) {
        return net.minecraft.network.chat.Component.literal("[")
                .append(this.getGirlfriendName())
                .append("] ")
                .withStyle(color);
    }
}
