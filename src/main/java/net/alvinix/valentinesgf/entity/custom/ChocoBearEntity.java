/*
 * A hostile GeckoLib monster. Its AI goals make it chase and hit players, and it loops a walk or
 * idle animation depending on movement. When the attack goal lands a hit, it calls
 * startAttackAnimation, which fires the triggerable attack animation on the shared controller and
 * plays the attack sound. Ambient and hurt sounds come from ModSounds.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChocoBearEntity extends Monster implements GeoEntity {
    /**
     * One cache per entity, created with the instance and returned to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ChocoBearEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the default monster attributes and overrides four of them. It gives 30 health
     * (15 hearts), 0.25 movement speed, 24 blocks of follow range and 6 attack damage (3 hearts).
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 24.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D);
    }

    @Override
    protected void registerGoals() {
        // A lower number means higher priority. Floating in water (0) comes first, then the attack
        // (2), random strolling that avoids water (7) and looking at players within 8 blocks (8).
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new ChocoBearAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // Fighting back against whatever hurt it (1) takes precedence over seeking the nearest
        // player, and that player must be visible (the true argument).
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller name "controller" and the animation key "attack" must match the two
        // arguments of triggerAnim in startAttackAnimation. The 0 means no transition ticks
        // between animations.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate)
                .triggerableAnim("attack", RawAnimation.begin().thenPlay("attack")));
    }

    private PlayState predicate(AnimationState<ChocoBearEntity> animState) {
        // GeckoLib's isMoving picks the looping walk animation; otherwise idle loops. A triggered
        // attack plays over this until it ends.
        if (animState.isMoving()) {
            return animState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }
        return animState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    // Llamado por ChocoBearAttackGoal al golpear
    public void startAttackAnimation() {
        this.triggerAnim("controller", "attack");
        // The sound plays at volume 1 and pitch 1 at the bear's position.
        this.playSound(ModSounds.CB_ATTACK.get(), 1.0F, 1.0F);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.CB_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // The same hurt sound plays for every damage source. The death sound is left to Monster's
        // default.
        return ModSounds.CB_HURT.get();
    }
}
