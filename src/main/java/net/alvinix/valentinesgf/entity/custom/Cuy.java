/*
 * Defines a small breedable animal with GeckoLib animations, whose AI can also be switched to an
 * aggressive mode that hunts nearby creatures. A main controller picks walk, attack or idle from
 * the entity's state, and a second controller loops a blink animation. Instruction keyframes
 * reaching the main controller update estadoParpadeo. The target selector adds unprovoked targets
 * only while esInvocacionAgresiva is true, sparing other Cuy and the entity whose UUID is in
 * invocadorUUID. Both of those fields are saved to and restored from NBT.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.UUID;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Cuy extends Animal implements GeoEntity {
    /**
     * Shared by isFood and the tempt goal, so editing this list changes both what the Cuy eats and
     * breeds with and what it follows.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.of(Items.CORNFLOWER, Items.HAY_BLOCK, Items.WHEAT, Items.DANDELION, Items.BEETROOT, 
    ModItems.PETALO.get(), ModItems.RAMO.get(), ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get());

    /**
     * One cache per entity instance, returned to GeckoLib by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Cuy(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    // Añadimos la variable de estado para controlar el parpadeo
    public int estadoParpadeo = 2; // Empezamos con ojos abiertos (2) por defecto

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controlador 1: Movimientos generales
        AnimationController<Cuy> mainController = new AnimationController<>(this, "controller", 0, this::predicate);
        
        // This handler is set only on the main controller, so only instruction keyframes in walk,
        // attack or idle change estadoParpadeo, while the blink controller's parpadeo loop does
        // not pass through it. The "= 1" text is checked first, and any other instruction leaves
        // the value as it was.
        mainController.setCustomInstructionKeyframeHandler(event -> {
            String instruccion = event.getKeyframeData().getInstructions();
            if (instruccion.contains("variable.parpadeo = 1")) {
                estadoParpadeo = 1; // Ojos cerrados
            } else if (instruccion.contains("variable.parpadeo = 2")) {
                estadoParpadeo = 2; // Ojos abiertos
            }
        });

        // Controlador 2: El ciclo de parpadeo automático
        // "blink_controller" se repetirá continuamente
        AnimationController<Cuy> blinkController = new AnimationController<>(this, "blink_controller", 0, this::blinkPredicate);

        controllers.add(mainController);
        controllers.add(blinkController); // Inyectamos el parpadeo
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 3D)
                .add(Attributes.MOVEMENT_SPEED, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20D)
                .add(Attributes.ATTACK_DAMAGE, 3D); 
    }

    /**
     * Checks run in order, so a Cuy that moves while swinging plays walk, and attack shows only
     * when it stands still.
     */
    private PlayState predicate(AnimationState<Cuy> animState) {
        if (animState.isMoving()) {
            return animState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }
        if (this.swinging) {
            return animState.setAndContinue(RawAnimation.begin().thenLoop("attack"));
        }
        return animState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    // Función que maneja el ciclo de parpadeo
    private PlayState blinkPredicate(AnimationState<Cuy> animState) {
        return animState.setAndContinue(RawAnimation.begin().thenLoop("parpadeo"));
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals compete for the same flags. The speeds multiply
        // the 1.0 movement speed attribute.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new BreedGoal(this, 0.25D));
        this.goalSelector.addGoal(2, new TemptGoal(this, 0.25D, Ingredient.of(FOOD_ITEMS.getItems()), false));
        this.goalSelector.addGoal(3, new FollowParentGoal(this, 0.25D));
        // Acts only once the target selector has set a target; false means it gives up chasing a
        // target it cannot see.
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 0.28, false));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.2D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Tries a candidate about once in 10 ticks and needs line of sight. With aggression off,
        // the filter rejects everything, so the Cuy only fights back via HurtByTargetGoal. With
        // invocadorUUID null, every non-Cuy living entity qualifies, players included.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, 
            (entity) -> this.esInvocacionAgresiva && !(entity instanceof Cuy) && 
                (this.invocadorUUID == null || !entity.getUUID().equals(this.invocadorUUID))
        ));
    }

    public boolean esInvocacionAgresiva = false;
    @Nullable
    public UUID invocadorUUID = null;

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("EsAgresivo", this.esInvocacionAgresiva);
        // Written only when set; the load side checks hasUUID, so a missing key leaves the field
        // untouched, which is null for a fresh entity.
        if (this.invocadorUUID != null) {
            compound.putUUID("InvocadorUUID", this.invocadorUUID);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // getBoolean returns false for a missing key, so data without it loads as passive.
        this.esInvocacionAgresiva = compound.getBoolean("EsAgresivo");
        if (compound.hasUUID("InvocadorUUID")) {
            this.invocadorUUID = compound.getUUID("InvocadorUUID");
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // create can return null, hence the check. The partner argument is not used, and a
        // non-null result is marked as a baby.
        Cuy baby = ModEntities.CUY.get().create(serverLevel);
        if (baby != null) baby.setBaby(true);
        return baby;
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Hurt and death share the same sound.
        return ModSounds.CUY_HIT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.CUY_HIT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.CUY_AMBIENT.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        // In ticks, twice the Mob default of 80, so ambient sounds play less often.
        return 160;
    }
}
