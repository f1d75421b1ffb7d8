/*
 * Defines a flying-heart animal that glides down slowly, takes no fall damage and only a tenth of
 * explosion damage, and blows itself up after a charge. A synced swell direction drives the
 * charge: each tick adds it to a local counter that is clamped at zero, a charge sound plays as
 * the counter leaves zero, and when the counter reaches the limit the server spawns explosion and
 * heart particles, detonates without breaking blocks and removes the entity. The client reads the
 * same synced value to pick the GeckoLib animation, so a charging heart shows its attack clip.
 * Nothing counts as food and no offspring is made, so it cannot be bred.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.RenderUtil;

public class WingedHeartEntity extends Animal implements GeoAnimatable {
    /**
     * One GeckoLib cache per entity instance, returned by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    public WingedHeartEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }
    @Override
    protected void registerGoals() {
        // Lower numbers win: floating in water comes first, the swell goal outranks the melee
        // chase at 0.28 speed, and wandering at 0.2 speed only fills in when nothing above it
        // wants control.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new WingedHeartSwellGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 0.28, false));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.2));

        // Targets the nearest player it can see, since the true flag requires line of sight;
        // hitting back at whoever hurt it comes second.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
    }
    /**
     * 18 health is nine hearts, and the 1.0 movement speed is scaled by the 0.28 and 0.2
     * multipliers given to the goals above.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 18.0D)
                .add(Attributes.MOVEMENT_SPEED, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D);
    }
    @Override
    public boolean isFood(ItemStack itemStack) {
        // Together with the null offspring below, this keeps the heart out of feeding and
        // breeding.
        return false;
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){
        controllers.add(new AnimationController<>(this, "controller", 0,this::predicate));
    }
    private PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Checked in order, so a positive swell direction shows the attack clip frozen on its last
        // frame even while moving; otherwise walk or idle loops. It works client side only because
        // the swell direction is synced data.
        if (this.getSwellDir() > 0){
            return animationState.setAndContinue(RawAnimation.begin().then("attack", Animation.LoopType.HOLD_ON_LAST_FRAME));
        }
        if (animationState.isMoving()){
            return  animationState.setAndContinue(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
        }
        return animationState.setAndContinue(RawAnimation.begin().then("idle",Animation.LoopType.LOOP));

    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    public double getTick(Object object){
        // GeckoLib's animation clock comes from the current render tick, not from the entity's
        // age.
        return RenderUtil.getCurrentTick();
    }
    @Override
    public boolean hurt(DamageSource damageSource, float appliedDamage) {
        // Explosion-tagged damage is cut to a tenth before the normal handling, e.g. 20 becomes 2,
        // so nearby blasts, including another heart's, barely hurt it.
        if (damageSource.is(DamageTypeTags.IS_EXPLOSION)) {
            appliedDamage *= 0.1f;
        }
        return super.hurt(damageSource, appliedDamage);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        Vec3 vel = this.getDeltaMovement();

        // While airborne and moving down, vertical speed is multiplied by 0.6 on each AI step,
        // e.g. -0.5 becomes -0.3, which gives a slow glide; upward motion is left alone.
        if (!this.onGround() && vel.y < 0) {
            this.setDeltaMovement(vel.multiply(1, 0.6, 1));
        }
    }
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Landing never hurts it, however far it fell.
        return false;
    }

    /**
     * Synced to clients so the animation predicate there sees the same direction; a positive value
     * builds the charge, a negative one drains it and zero holds it.
     */
    private static final EntityDataAccessor<Integer> SWELL_DIR =
            SynchedEntityData.defineId(
                    WingedHeartEntity.class,
                    EntityDataSerializers.INT
            );

    /**
     * Unsynced counter; server and client each advance their own copy in tick.
     */
    private int swellTick;
    private int maxSwellTime = 30; // 1.5s

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Starts at -1, so a new heart drains any charge rather than building one.
        builder.define(SWELL_DIR, -1);
    }

    public void setSwellDir(int dir) {
        this.entityData.set(SWELL_DIR, dir);
    }

    public int getSwellDir() {
        return this.entityData.get(SWELL_DIR);
    }

    @Override
    public void tick() {
        // Runs before super.tick and only while alive. Example: with direction 1 the counter goes
        // 0, 1, … 30 and detonates on the 30th tick; switching to -1 at 12 drains it back to 0
        // over 12 ticks, and the sound plays again on the next rise from 0.
        if (this.isAlive()) {
            int dir = this.getSwellDir();
            int prev = this.swellTick;

            this.swellTick += dir;
            // The clamp stops a long run of negative direction from pushing the counter below
            // zero, which would otherwise delay the next charge.
            if (this.swellTick < 0) this.swellTick = 0;

            // 🔊 sonido al empezar a cargar
            if (dir > 0 && prev == 0) {
                this.playSound(ModSounds.WGH_CHARGE.get(), 1.0F, 1.0F);
            }

            // Clamped at the limit; explotar does nothing on the client, so only the server
            // detonates.
            if (this.swellTick >= this.maxSwellTime) {
                this.swellTick = this.maxSwellTime;
                this.explotar();
            }
        }

        super.tick();
    }

    private void explotar() {
        // Broadcasting particles and creating explosions are server actions, and the cast to
        // ServerLevel only holds off the client.
        if (!this.level().isClientSide) {
            ServerLevel server = (ServerLevel) this.level();

            // 💥 explosión sin bloques
            server.sendParticles(
                    ParticleTypes.EXPLOSION_EMITTER,
                    this.getX(),
                    this.getY() + 1.0,
                    this.getZ(),
                    1,
                    0,
                    0,
                    0,
                    0
            );

            // ❤️ corazones grandes
            server.sendParticles(
                    ModParticles.HEART_PARTICLES.get(),
                    this.getX(),
                    this.getY() + 1.0,
                    this.getZ(),
                    50,
                    0.9,
                    0.7,
                    0.9,
                    0.05
            );

            // ❤️ corazones pequeños
            server.sendParticles(
                    ModParticles.MINI_HEART_PARTICLES.get(),
                    this.getX(),
                    this.getY() + 1.0,
                    this.getZ(),
                    25,
                    0.9,
                    0.7,
                    0.9,
                    0.05
            );

            // Power 3.8 with fire off and interaction NONE: nearby entities are hit but no blocks
            // break, and the heart itself is the source, then it is removed without dying.
            this.level().explode(
                    this,
                    this.getX(),
                    this.getY(),
                    this.getZ(),
                    3.8f,
                    false,
                    Level.ExplosionInteraction.NONE
            );

            this.discard();
        }
    }


    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.WGH_FLY.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Hurt and death share one sound.
        return ModSounds.WGH_DIE.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.WGH_DIE.get();
    }

    @Override
    protected float getSoundVolume() {
        return 1.5F;
    }

    @Override
    public int getAmbientSoundInterval() {
        // Ambient flight sound at most about every 60 ticks.
        return 60;
    }

}
