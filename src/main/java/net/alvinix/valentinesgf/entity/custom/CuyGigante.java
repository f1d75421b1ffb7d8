/*
 * A tamable, rideable giant animal with GeckoLib animations, a fixed food list and a shockwave
 * ability fired by jumping. Feeding one of the listed items tames it on the first feed. Feeding it
 * again while it is tame and hurt heals it. Right-clicking it while it is tame mounts the player.
 * While ridden, the rider's jump input calls ejecutarOndaExpansiva, which spawns a particle ring
 * and, on the server, damages, slows and knocks back living entities nearby. The shared
 * cooldownHabilidad counter blocks reuse for 600 ticks, and the server plays a pling to the rider
 * when it reaches zero.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.item.ModItems;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.TamableAnimal;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extending TamableAnimal supplies isTame and tame; PlayerRideableJumping is what routes the
 * rider's jump key into onPlayerJump and handleStartJump.
 */
public class CuyGigante extends TamableAnimal implements GeoEntity, PlayerRideableJumping {
    /**
     * A single list serves taming, healing, breeding (isFood) and tempting, so adding an item here
     * changes all four behaviours together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.of(Items.CORNFLOWER, Items.HAY_BLOCK, Items.WHEAT, Items.DANDELION, Items.BEETROOT, Items.GOLDEN_APPLE, 
    ModItems.PETALO.get(), ModItems.RAMO.get(), ModItems.CUYCRUDO.get(), ModItems.CUYCOCIDO.get());

    /**
     * GeckoLib keeps per-entity animation state in this cache, which is returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CuyGigante(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Written only by the keyframe handler below, from instruction keyframes; it starts at 2, the
     * open-eyes state.
     */
    public int estadoParpadeo = 2;

    /**
     * The two controllers run side by side, so the blink loop plays on top of whatever walk,
     * attack or idle loop the main controller picks. A transition length of 0 switches animations
     * with no blending.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controlador 1: Movimientos generales
        AnimationController<CuyGigante> mainController = new AnimationController<>(this, "controller", 0, this::predicate);
        
        // A plain substring match on the keyframe's instruction text. Instructions that contain
        // neither marker leave estadoParpadeo unchanged.
        mainController.setCustomInstructionKeyframeHandler(event -> {
            String instruccion = event.getKeyframeData().getInstructions();
            if (instruccion.contains("variable.parpadeo = 1")) {
                estadoParpadeo = 1; // Ojos cerrados
            } else if (instruccion.contains("variable.parpadeo = 2")) {
                estadoParpadeo = 2; // Ojos abiertos
            }
        });

        // Controlador 2: Ciclo de parpadeo automático
        AnimationController<CuyGigante> blinkController = new AnimationController<>(this, "blink_controller", 0, this::blinkPredicate);

        controllers.add(mainController);
        controllers.add(blinkController);
    }

    /**
     * Builds on the living-entity defaults and adds health 22, speed 0.3, follow range 20 and
     * attack damage 6. This builder must be registered for the entity type before the entity can
     * spawn.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 22D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 20D)
                .add(Attributes.ATTACK_DAMAGE, 6D); // Fuerza 6
    }

    /**
     * Checks run in order, so movement wins. A mob that swings while moving plays walk, and attack
     * plays only when it swings while standing still.
     */
    private PlayState predicate(AnimationState<CuyGigante> animState) {
        if (animState.isMoving()) {
            return animState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }
        if (this.swinging) {
            return animState.setAndContinue(RawAnimation.begin().thenLoop("attack"));
        }
        return animState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    /**
     * Loops the same clip every tick with no condition, so blinking never stops.
     */
    private PlayState blinkPredicate(AnimationState<CuyGigante> animState) {
        return animState.setAndContinue(RawAnimation.begin().thenLoop("parpadeo"));
    }

    /**
     * A lower number means higher priority. Floating in water comes first, then breeding, tempting
     * and following a parent, all at 0.25 speed, ahead of melee, strolling and looking at players.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new BreedGoal(this, 0.25D));
        // Builds a new Ingredient from the resolved stacks of FOOD_ITEMS, so the tempt list
        // matches the feeding list.
        this.goalSelector.addGoal(2, new TemptGoal(this, 0.25D, Ingredient.of(FOOD_ITEMS.getItems()), false));
        this.goalSelector.addGoal(3, new FollowParentGoal(this, 0.25D));
        // This goal only chases a target once one is set, and here that comes solely from
        // HurtByTargetGoal.
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        
        // Sin NearestAttackableTargetGoal: SOLO ataca si lo atacas primero.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    /**
     * Food is checked before mounting. An untamed mob is tamed by any listed item, and a tame,
     * hurt mob is healed by 10. A tame mob at full health falls through to mounting, so a held
     * food item does not stop the player from riding it.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        if (FOOD_ITEMS.test(itemstack)) {
            if (!this.isTame()) {
                // Creative players (instabuild) keep the item. The shrink runs on both sides so
                // the client's held stack updates at once.
                if (!player.getAbilities().instabuild) itemstack.shrink(1);
                if (!this.level().isClientSide) {
                    this.tame(player);
                    this.navigation.stop();
                    this.level().broadcastEntityEvent(this, (byte)7); // Corazones de vinculación
                }
                // sidedSuccess reports SUCCESS on the client and CONSUME on the server, which
                // stops further handling of the click in either case.
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            } else if (this.getHealth() < this.getMaxHealth()) {
                // Si ya es tuyo y está herido, usas la comida para curarlo
                if (!player.getAbilities().instabuild) itemstack.shrink(1);
                if (!this.level().isClientSide) {
                    this.heal(10.0F);
                    this.level().broadcastEntityEvent(this, (byte)7); // Corazones de cura
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }
        }
        
        // Montar Cuy Gigante con Click Derecho si está domesticado
        if (this.isTame() && !this.isVehicle() && !player.isSecondaryUseActive()) {
            // Riding is started only on the server. The client still returns success so the hand
            // swings.
            if (!this.level().isClientSide) {
                player.startRiding(this);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        
        // Sneaking players, untamed mobs without food and mobs that already carry a rider get the
        // default TamableAnimal handling.
        return super.mobInteract(player, hand);
    }

    /**
     * Only the first passenger steers, and only if it is a LivingEntity; otherwise the result is
     * null and no one controls the mob.
     */
    @Nullable
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    /**
     * Runs each tick while a player steers. The mob's yaw follows the rider, and its pitch is half
     * the rider's.
     */
    @Override
    protected void tickRidden(Player player, Vec3 travelVector) {
        super.tickRidden(player, travelVector);
        this.setRot(player.getYRot(), player.getXRot() * 0.5F);
        this.yBodyRot = this.yHeadRot = this.getYRot();
        // Setting the previous yaw to the current body yaw as well keeps the model from easing in
        // from an older heading.
        this.yRotO = this.yBodyRot;
        this.setXRot(player.getXRot() * 0.5F);
        
        // Sincronizamos la velocidad del atributo
        this.setSpeed((float)this.getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    /**
     * Turns the rider's strafe and forward input into a movement vector. Strafe is halved, and
     * backward input is cut to a quarter: for example, zza -1 becomes -0.25 and xxa 1 becomes 0.5.
     * Vertical input is always 0.
     */
    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        float sideways = player.xxa * 0.5F;
        float forward = player.zza;
        // Zero input stays zero, so only negative values are actually scaled here.
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        return new Vec3(sideways, 0.0D, forward);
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
        // create can return null, so the baby flag is set only on a real entity, and null is
        // passed on as no offspring.
        CuyGigante baby = ModEntities.CUYGIGANTE.get().create(serverLevel);
        if (baby != null) baby.setBaby(true);
        return baby;
    }

    /**
     * Death and hurt share the same hit sound.
     */
    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.CUY_GIGANTE_HIT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.CUY_GIGANTE_HIT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.CUY_GIGANTE_AMBIENT.get();
    }

    /**
     * Both counters are in ticks. cooldownPasos spaces out step sounds, and cooldownHabilidad
     * locks the shockwave after each use.
     */
    private int cooldownPasos = 0;
    private int cooldownHabilidad = 0;

    @Override
    public void tick() {
        super.tick();
        if (this.cooldownPasos > 0) cooldownPasos--;
        // Each side counts down its own copy of cooldownHabilidad, because the value is not synced
        // between client and server.
        if (this.level().isClientSide && this.cooldownHabilidad > 0) cooldownHabilidad--;

        // Notificación de que el Salto/Onda está listo (Solo en servidor)
        if (!this.level().isClientSide && this.cooldownHabilidad > 0) {
            // The pling is played only when the counter reaches exactly 0 on this tick and a
            // player is steering. If the rider has left by then, the ready signal is missed.
            this.cooldownHabilidad--;
            if (this.cooldownHabilidad == 0) {
                // Notificar al jugador con un sonido de "Pling"
                if (this.getControllingPassenger() instanceof Player player) {
                    player.playNotifySound(net.minecraft.sounds.SoundEvents.NOTE_BLOCK_PLING.value(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 2.0F);
                }
            }
        }
    }

    /**
     * Replaces the vanilla step sound. At most one custom step plays every 10 ticks, however fast
     * the legs move.
     */
    @Override
    protected void playStepSound(net.minecraft.core.BlockPos blockPos, net.minecraft.world.level.block.state.BlockState blockState) {
        // Sonido de paso limitado por el cooldown
        if (this.cooldownPasos <= 0) {
            this.playSound(ModSounds.CUY_GIGANTE_PASO.get(), 1.0f, 1.0f);
            this.cooldownPasos = 10; // 10 ticks entre pasos
        }
    }

    /**
     * Called with the charged jump power of the rider. A power of 0 does nothing, and any positive
     * power fires the full shockwave with no scaling.
     */
    @Override
    public void onPlayerJump(int jumpPower) {
        // Disparador automático por SALTO
        System.out.println("CuyGigante: Intento de salto. Power: " + jumpPower + " | Cooldown: " + this.cooldownHabilidad);
        // The cooldown is set after the blast, so repeated jump events within 600 ticks (30
        // seconds at 20 ticks per second) are ignored.
        if (jumpPower > 0 && this.cooldownHabilidad <= 0) {
            ejecutarOndaExpansiva();
            this.cooldownHabilidad = 600;
        }
    }

    /**
     * Returning true unconditionally lets riders charge a jump at any time; the cooldown check
     * happens later in the jump handlers.
     */
    @Override
    public boolean canJump() {
        // Capturar el SALTO de los montadores
        return true;
    }

    /**
     * A second entry point with the same guard and cooldown as onPlayerJump. Whichever fires first
     * sets cooldownHabilidad and blocks the other.
     */
    @Override
    public void handleStartJump(int jumpPower) {
        // Disparador directo por Salto
        if (jumpPower > 0 && this.cooldownHabilidad <= 0) {
            ejecutarOndaExpansiva();
            this.cooldownHabilidad = 600;
        }
    }

    @Override
    public void handleStopJump() {
        // No hace nada al soltar el salto
    }

    /**
     * Runs on whichever side calls it. The client branch draws its ring locally, while the server
     * broadcasts particles and applies the effects.
     */
    private void ejecutarOndaExpansiva() {
        this.playSound(ModSounds.CUY_GIGANTE_AMBIENT.get(), 1.5f, 1.0f);
        
        // Partículas de Empuje en anillo
        if (this.level().isClientSide) {
            // 36 directions, 10 degrees apart. Each cloud starts 0.5 blocks out at half height and
            // moves outward at 0.3.
            for (int i = 0; i < 360; i += 10) {
                double rad = Math.toRadians(i);
                this.level().addParticle(net.minecraft.core.particles.ParticleTypes.CLOUD, 
                        this.getX() + Math.cos(rad) * 0.5, 
                        this.getY() + 0.5, 
                        this.getZ() + Math.sin(rad) * 0.5, 
                        Math.cos(rad) * 0.3, 0.0, Math.sin(rad) * 0.3);
            }
        } else {
            net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) this.level();
            for (int i = 0; i < 360; i += 10) {
                double rad = Math.toRadians(i);
                // With a count of 0, the offset arguments act as a direction and the last argument
                // (1.0) scales it, so each particle flies outward instead of spreading at random.
                serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.CLOUD, 
                        this.getX() + Math.cos(rad) * 0.5, 
                        this.getY() + 0.5, 
                        this.getZ() + Math.sin(rad) * 0.5, 
                        0, Math.cos(rad) * 0.3, 0.0, Math.sin(rad) * 0.3, 1.0);
            }
        }

        if (!this.level().isClientSide) {
            net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) this.level();
            // The box extends 10 blocks past the mob's own bounds, so it reaches corners farther
            // than the radius; the squared-distance test below trims the result to a circle.
            java.util.List<net.minecraft.world.entity.LivingEntity> entidades = serverLevel.getEntitiesOfClass(
                net.minecraft.world.entity.LivingEntity.class, 
                this.getBoundingBox().inflate(10.0)
            );

            for (net.minecraft.world.entity.LivingEntity entidad : entidades) {
                if (entidad != this && entidad != this.getControllingPassenger()) {
                    // distanceToSqr measures between centres, and 100 is 10 squared. An entity 6
                    // blocks east and 8 blocks north has 36 + 64 = 100 and is still hit.
                    double dist = this.distanceToSqr(entidad);
                    // Each entity inside the radius takes 6 damage credited to this mob, plus
                    // Slowness IV (amplifier 3) for 200 ticks.
                    if (dist <= 100) {
                        entidad.hurt(this.damageSources().mobAttack(this), 6.0f);
                        entidad.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN, 200, 3));
                        
                        // Empuje hacia afuera
                        double dx = entidad.getX() - this.getX();
                        double dz = entidad.getZ() - this.getZ();
                        double length = Math.sqrt(dx * dx + dz * dz);
                        // Normalising gives a unit horizontal direction. An entity at exactly the
                        // same X and Z keeps dx = dz = 0 and is pushed only upward.
                        if (length > 0) { dx /= length; dz /= length; }
                        // For an entity 3 blocks east and 4 blocks south, length is 5 and the push
                        // is (1.32, 0.6, 1.76).
                        entidad.push(dx * 2.2, 0.6, dz * 2.2);
                        // hurtMarked makes the server send the new velocity to clients, so players
                        // actually see and feel the knockback.
                        entidad.hasImpulse = true;
                        entidad.hurtMarked = true;
                    }
                }
            }
        }
    }
}
