/*
 * Runs a flying boss monster that switches between flying and walking, fires delayed volleys of
 * arrows, summons winged hearts and anchors itself to an arena center found beneath it.
 * Server-side AI in customServerAiStep works on fixed tick intervals: it retargets players,
 * toggles flight and spawns minions. The tick method counts down the shot queued by
 * performRangedAttack and, on the client, drives music, the looping flight sound and particles.
 * Four synced boolean flags carry state from server to client, where three GeckoLib controllers
 * read them to pick animations. Each player who starts seeing the boss joins its boss bar and gets
 * an endless effect, which is taken away when they stop seeing it, on death or on removal.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.List;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.client.ClientMusicHandler;
import net.alvinix.valentinesgf.particle.ModParticles;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CupidEntity extends Monster implements GeoEntity, RangedAttackMob {

    // GECKOLIB
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Ticks left before the queued shot fires; -1 means nothing is queued. Only values above zero
     * are counted down in tick, so setting 20 delays the arrows by one second.
     */
    private int shootingTicksLeft = -1;
    /**
     * Replaced on every performRangedAttack call and only read when the countdown reaches zero; if
     * this target has died by then, the shot is skipped.
     */
    private LivingEntity pendingTarget; // guardamos el target para el disparo retardado

    // Centro de la arena (terracota amarilla)
    private BlockPos arenaCenter = null;

    /**
     * Reads the synced flag, so client-side animation predicates see the value the server set.
     */
    public boolean isFlying() {
        return this.entityData.get(IS_FLYING);
    }

    public void setFlying(boolean flying) {
        this.entityData.set(IS_FLYING, flying);
    }

    // BOSS BAR
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Swaps in a move control that steers in three dimensions, turning at most 20 degrees per tick
     * and hovering in place when it has nowhere to go.
     */
    public CupidEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.moveControl = new FlyingMoveControl(this, 20, true);
    }

    // --- ANIMACIONES ---
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controller picks looping body animations from predicate, blending over 5 ticks.
        controllers.add(
                new AnimationController<>(this, "base_controller", 5, this::predicate)
        );

        // Plays one-shot animations started by triggerAnim: it keeps running while a triggered
        // animation plays and stops once it finishes, so nothing shows on this layer until the
        // next trigger. apuntar plays once, die holds its last frame and apuntar_arriba loops.
        controllers.add(new AnimationController<>(this, "attack_controller", 1, state -> {
            if (state.getController().getAnimationState() == AnimationController.State.STOPPED) {
                return PlayState.STOP;
            }
            return PlayState.CONTINUE;
        }).triggerableAnim("apuntar", RawAnimation.begin().then("apuntar", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("die", RawAnimation.begin().then("die", Animation.LoopType.HOLD_ON_LAST_FRAME))
                .triggerableAnim("apuntar_arriba", RawAnimation.begin().then("apuntar_arriba", Animation.LoopType.LOOP)));

        // A separate layer that loops fly only while the entity is airborne and flagged as flying,
        // whatever the base controller shows.
        controllers.add(
                new AnimationController<>(this, "fly_controller", 5, this::flyPredicate)
        );
    }

    private PlayState flyPredicate(AnimationState<GeoAnimatable> state) {
        if (!this.onGround() && this.isFlying()) {
            return state.setAndContinue(RawAnimation.begin().thenLoop("fly"));
        }
        return PlayState.STOP;
    }

    /**
     * Cases are checked in a fixed order and the first match wins. For example, a flying entity
     * that is attacking gets fly rather than idle_fly, and an attacking entity standing still gets
     * no base animation at all.
     */
    private PlayState predicate(AnimationState<GeoAnimatable> state) {
        // Stops base animations while dying, so only the triggered die animation on the attack
        // controller plays.
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }

        // 1. PRIORIDAD ABSOLUTA: LLUVIA DE CORAZONES
        if (this.entityData.get(IS_DOING_ULTIMATE)) {
            // Returning STOP here means no base animation runs during the ultimate, even when the
            // entity is airborne.
            return PlayState.STOP;
        }

        // 2. VUELO
        if (!this.onGround() && this.isFlying()) {
            if (this.entityData.get(IS_ATTACKING)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("fly"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle_fly"));
        }

        // 3. MOVIMIENTO EN TIERRA
        if (state.isMoving() && !this.isFlying()) {
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }

        // 4. QUIETO
        if (this.entityData.get(IS_ATTACKING)) {
            return PlayState.STOP;
        }
        return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // --- BOSS BAR LOGIC ---
    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        // Leaving view drops the player from the boss bar and strips the effect granted in
        // startSeenByPlayer.
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
        if (player.hasEffect(ModEffects.TRUE_DUAL_EFFECT)) {
            player.removeEffect(ModEffects.TRUE_DUAL_EFFECT); // Limpiar efecto
        }
    }

    // --- ATAQUE A DISTANCIA ---
    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        // Starts a wind-up instead of firing. The attack flag and aim animation show at once, and
        // tick fires the arrows 20 ticks later.
        this.entityData.set(IS_ATTACKING, true);
        this.triggerAnim("attack_controller", "apuntar");
        this.shootingTicksLeft = 20;
        this.pendingTarget = target;

        this.playSound(ModSounds.CUPID_BOW.get(), 1.0F, 1.0F);
    }

    /**
     * Fires one arrow, or three in a fan with a 20% chance. Separately, there is a 30% chance that
     * every arrow in the volley carries 100 ticks of poison. Each arrow has base damage 9 and is
     * aimed where the target will be if it keeps its current horizontal velocity for 5 ticks, at
     * 80% of its height.
     */
    private void actuallyFireArrows(LivingEntity target) {
        boolean isPoison = this.random.nextFloat() < 0.30f;
        boolean isTripleShot = this.random.nextFloat() < 0.20f;

        int arrowCount = isTripleShot ? 3 : 1;
        Vec3 targetMovement = target.getDeltaMovement();
        double predictionFactor = 5.0;

        for (int i = 0; i < arrowCount; i++) {
            ItemStack bowStack = new ItemStack(Items.BOW);
            ItemStack arrowStack = new ItemStack(Items.ARROW);
            Arrow arrow = new Arrow(this.level(), this, arrowStack, bowStack);

            if (isPoison) {
                arrow.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
            }
            arrow.setBaseDamage(9.0);

            // Leads the target: moving 0.2 blocks per tick along x puts the aim point 1.0 block
            // ahead. Vertical movement is ignored.
            double predictedX = target.getX() + (targetMovement.x * predictionFactor);
            double predictedY = target.getY(0.8D);
            double predictedZ = target.getZ() + (targetMovement.z * predictionFactor);

            double xDiff = predictedX - this.getX();
            // The height difference is measured from the arrow's own starting height, not from the
            // shooter's position.
            double yDiff = predictedY - arrow.getY();
            double zDiff = predictedZ - this.getZ();

            // Fan spread: the aim direction becomes a yaw in degrees (57.29... is degrees per
            // radian) and is rotated by (i - 1) * 35, giving -35, 0 and +35 degrees. The
            // horizontal distance is kept, so all three arrows have the same vertical aim.
            if (isTripleShot) {
                double horizontalDistance = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
                float yaw = (float) (Math.atan2(zDiff, xDiff) * 57.2957795130823209D);
                float angleOffset = (i - 1) * 35.0f;
                float newYaw = yaw + angleOffset;
                double radians = Math.toRadians(newYaw);

                xDiff = Math.cos(radians) * horizontalDistance;
                zDiff = Math.sin(radians) * horizontalDistance;
            }

            // Speed 3.0 and inaccuracy 0.2 apply to every arrow in the volley.
            arrow.shoot(xDiff, yDiff, zDiff, 3.0F, 0.2F);
            this.level().addFreshEntity(arrow);
        }
        // Pitch falls between about 0.83 and 1.25, from dividing 1 by a random value in 0.8 to
        // 1.2.
        this.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
    }

    // --- ATRIBUTOS DE DATOS ---
    private static final EntityDataAccessor<Boolean> IS_FLYING = SynchedEntityData.defineId(CupidEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set while a shot winds up and cleared when the countdown ends. The animation predicates use
     * it to choose fly over idle_fly and to drop the idle pose.
     */
    private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.defineId(CupidEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> HAS_ATTACKED = SynchedEntityData.defineId(CupidEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Package-private, so other classes in this package can read or set it. While it is true,
     * damage is refused, the base animation stops and the client spawns heart particles.
     */
    static final EntityDataAccessor<Boolean> IS_DOING_ULTIMATE = SynchedEntityData.defineId(CupidEntity.class, EntityDataSerializers.BOOLEAN);
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Each accessor needs a default here before it is read; all four start false.
        super.defineSynchedData(builder);
        builder.define(IS_FLYING, false);
        builder.define(IS_ATTACKING, false);
        builder.define(HAS_ATTACKED, false);
        builder.define(IS_DOING_ULTIMATE, false);
    }

    // --- FÍSICA Y NAVEGACIÓN ---
    @Override
    protected PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through the air; floating is turned on and door opening
        // turned off.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanFloat(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    /**
     * Returning false means falls never deal damage, which matters because the entity drops
     * whenever flight is switched off.
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    /**
     * Left empty, so the vanilla fall handling, including effects on the block landed on, is
     * skipped.
     */
    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // No hacer nada
    }

    @Override
    protected void registerGoals() {
        // Goals run by priority number, lowest first, not by the order they are added. So the
        // ground attack at 3 outranks the orbit goal at 4 even though it is added later. The
        // return goal at 1 holds the MOVE flag and can pre-empt lower goals that also use it.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Volver al origen si se aleja mucho
        this.goalSelector.addGoal(1, new CupidReturnToArenaGoal(this, 50.0D, 1.5D));

        this.goalSelector.addGoal(2, new CupidUltimateRainGoal(this));
        this.goalSelector.addGoal(4, new CupidOrbitGoal(this, 20));
        this.goalSelector.addGoal(3, new CupidGroundAttackGoal(this, 1.2D, 35));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // Targets players without needing line of sight or a reachable path; HurtByTargetGoal
        // strikes back at whatever hurts it.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
    }

    // --- LÓGICA PRINCIPAL ---
    @Override
    protected void customServerAiStep() {
        // Runs on the server each tick. The periodic steps use tickCount modulo an interval, so at
        // tick 1200 the 300- and 240-tick steps both fire in the same tick.
        super.customServerAiStep();

        if (!this.isAlive()) return;

        // 1. Actualizar barra de vida
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // This may be the current block position when no terracotta has been found. In that case
        // the rescue check below cannot trigger, because the entity's y is never below its own
        // block.
        BlockPos center = getArenaCenter();

        // 2. Rescate de emergencia si cae al vacío
        if (this.getY() < center.getY() - 2) {
            // More than 2 blocks below the center forces flight and an upward push of 0.1 per tick
            // until it climbs back.
            this.setFlying(true);
            this.setNoGravity(true);
            this.setDeltaMovement(this.getDeltaMovement().add(0, 0.1, 0));
        }

        // 3. Selector de objetivos (cada 1 segundo)
        if (this.tickCount % 20 == 0) {

            // Every 20 ticks, the nearest player within 60 blocks becomes the target unless that
            // player is a spectator or in creative. If no player qualifies, a spectator or
            // creative target is dropped, but a survival target that is farther away is kept.
            Player jugadorMasCercano = this.level().getNearestPlayer(this, 60.0);

            if (jugadorMasCercano != null && !jugadorMasCercano.isSpectator() && !jugadorMasCercano.isCreative()) {
                if (jugadorMasCercano != this.getTarget()) {
                    this.setTarget(jugadorMasCercano);
                }
            } else if (this.getTarget() instanceof Player p && (p.isSpectator() || p.isCreative())) {
                this.setTarget(null);
            }
        }

        // 4. Lógica de vuelo (cambio cada 15 segundos)
        if (this.tickCount % 300 == 0) {
            // Every 300 ticks flight flips and the current path is dropped; when it switches to
            // walking, a downward push of 0.2 starts the descent.
            boolean nuevoEstado = !this.isFlying();
            this.setFlying(nuevoEstado);
            this.getNavigation().stop();

            if (!nuevoEstado) {
                this.setDeltaMovement(this.getDeltaMovement().add(0, -0.2, 0));
            }
        }

        // Aplicar gravedad si no vuela
        if (!this.isFlying() && !this.onGround()) {
            // Adds an extra downward pull of 0.08 each tick while walking and off the ground.
            this.setDeltaMovement(this.getDeltaMovement().add(0, -0.08, 0));
        }

        // Controlar gravedad según si vuela o no
        if (this.isFlying()) {
            // Set every tick, so noGravity always follows the flag, even after the rescue step or
            // a loaded save has changed it.
            this.setNoGravity(true);
        } else {
            this.setNoGravity(false);
        }

        // 5. Invocar corazones (cada 12 segundos)
        if (this.tickCount % 240 == 0) {
            // Every 240 ticks while it has a target, one heart is summoned if fewer than 5 hearts
            // are inside its bounding box grown by 20 blocks each way. The heart appears within
            // one block horizontally and one block up.
            if (this.getTarget() != null) {

                List<WingedHeartEntity> minions = this.level().getEntitiesOfClass(
                        WingedHeartEntity.class,
                        this.getBoundingBox().inflate(20.0)
                );

                if (minions.size() < 5) {
                    // create can return null, in which case nothing spawns this cycle.
                    WingedHeartEntity heart = ModEntities.HEART.get().create(this.level());
                    if (heart != null) {
                        heart.moveTo(this.getX() + (this.random.nextDouble() - 0.5) * 2, this.getY() + 1, this.getZ() + (this.random.nextDouble() - 0.5) * 2);
                        this.level().addFreshEntity(heart);
                    }
                }
            }
        }
    }

    // Lógica de Cliente: Música y Sonido Loop
    @Override
    public void tick() {
        super.tick();

        // Music goes to ClientMusicHandler only while alive, but the looping flight sound below is
        // ticked on the client even during death.
        if (this.level().isClientSide && this.isAlive()) {
            // Delegamos la música al manager
            ClientMusicHandler.manageCupidMusic(this);
        }
        if (this.level().isClientSide()) {
            CupidClientSoundHandler.tickSound(this, ModSounds.CUPID_FLY.get());
        }

        // --- LÓGICA DE DISPARO RETARDADO (SERVIDOR) ---
        if (!this.level().isClientSide && shootingTicksLeft > 0) {
            // The countdown starts at 20 from performRangedAttack. At zero the attack flag clears
            // and arrows fire only if the stored target is still alive. The value then rests at 0
            // and is not counted again until the next attack.
            shootingTicksLeft--;
            if (shootingTicksLeft <= 0) {
                this.entityData.set(IS_ATTACKING, false);
                if (pendingTarget != null && pendingTarget.isAlive()) {
                    actuallyFireArrows(pendingTarget);
                }
            }
        }

        // Partículas de corazones durante la lluvia de corazones
        if (this.level().isClientSide && this.entityData.get(IS_DOING_ULTIMATE)) {
            // Two heart particles per client tick, at random points around the body, while the
            // ultimate flag is set.
            for (int i = 0; i < 2; i++) {
                this.level().addParticle(
                        ParticleTypes.HEART,
                        this.getRandomX(1.5),
                        this.getRandomY(),
                        this.getRandomZ(1.5),
                        0, 0, 0
                );            }
        }
    }
    @Override
    public void die(DamageSource cause) {
        // The effects are cleared using the boss bar's player list before super.die runs. The
        // server then broadcasts event 3, which handleEntityEvent turns into the die animation on
        // clients.
        clearBossEffectFromPlayers();
        super.die(cause);
        if (!this.level().isClientSide) {this.level().broadcastEntityEvent(this, (byte) 3);}
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Si el Cupido se borra (por comando o muerte), limpiamos a los jugadores
        if (!this.level().isClientSide) {
            // Server only, since the boss bar and player effects live there. This also covers
            // removal by command and the removal at the end of tickDeath.
            clearBossEffectFromPlayers();
        }
        super.remove(reason);
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Joining the bar here is what lets clearBossEffectFromPlayers find this player later.
        this.bossEvent.addPlayer(player);

        player.addEffect(new MobEffectInstance(
                ModEffects.TRUE_DUAL_EFFECT,
                -1,    // Duración infinita
                0,     // Nivel 1
                false, // no ambient
                false, // sin partículas
                true   // icono visible
        ));
    }

    /**
     * Attribute set registered for this entity type; the 500 max health is the denominator of the
     * boss bar progress, so 250 health shows as 0.5.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 500.0D)
                .add(Attributes.FLYING_SPEED, 0.6D)
                .add(Attributes.MOVEMENT_SPEED, 0.8D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 6000)
                .add(Attributes.ARMOR, 4)
                .add(Attributes.ATTACK_DAMAGE, 5.0D);

    }

    // --- RESISTENCIAS ---
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Resistencia a Explosiones
        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
            // Reductions stack by multiplication: 20 explosion damage becomes 0.2, and a source
            // tagged both projectile and witch-resistant is cut to 1/16.
            amount *= 0.01f;
        }
        // Resistencia a Proyectiles
        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
            amount *= 0.25f;
        }
        // Resistencia a daño mágico (como la bruja)
        if (source.is(DamageTypeTags.WITCH_RESISTANT_TO)) {
            amount *= 0.25f;
        }
        // Inmune durante la lluvia de corazones
        if (this.entityData.get(IS_DOING_ULTIMATE)) {

            // Sonido de bloqueo en el cliente
            if (this.level().isClientSide) {
                // During the ultimate no damage is applied at all; the block sound plays only when
                // this runs on the client.
                this.playSound(SoundEvents.SHIELD_BLOCK, 1.0F, 1.0F);
            }

            return false; // Cancelado a nivel de entidad
        }
        if (!this.level().isClientSide) {
            ServerLevel serverLevel = (ServerLevel) this.level();

            // Feathers burst on every hit that passes the ultimate check, even if the reduced
            // amount ends up dealing nothing.
            serverLevel.sendParticles(
                    ModParticles.FEATHER_PARTICLES.get(),
                    this.getX(), this.getY() + 1.0D, this.getZ(),
                    8, 0.1D, 0.2D, 0.2D, 0.01D
            );
        }
        // The reduced amount goes to the normal damage handling, which also consults
        // isInvulnerableTo.
        return super.hurt(source, amount);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Reports immunity to every source while the ultimate flag is set, on top of any immunity
        // the parent class gives.
        return this.entityData.get(IS_DOING_ULTIMATE) || super.isInvulnerableTo(source);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 plays the die animation on the attack controller instead of the default
        // handling; other ids fall through to the parent.
        if (id == 3) {
            this.triggerAnim("attack_controller", "die");
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    protected void tickDeath() {
        // Replaces the vanilla death handling. The body stays in the world while deathTime counts
        // up each tick, and at 180 ticks (9 seconds) the server broadcasts event -76 and removes
        // the entity as killed.
        this.deathTime++;
        if (this.deathTime == 180) {
            if (!this.level().isClientSide()) {
                // Enviamos el evento -76 antes de eliminar la entidad
                this.level().broadcastEntityEvent(this, (byte) -76);
                this.remove(Entity.RemovalReason.KILLED);
            }
        }
    }

    @Override
    protected int getBaseExperienceReward() {
        int baseXP = 200;
        // 200 plus a random 0 to 99 gives 200 to 299 experience.
        return baseXP + this.random.nextInt(100);
    }

    // Utilidad para limpiar efectos de todos los jugadores que lo están viendo
    private void clearBossEffectFromPlayers() {
        // bossEvent.getPlayers() devuelve la lista de jugadores suscritos a esta barra
        for (ServerPlayer player : this.bossEvent.getPlayers()) {
            // Only players still on the boss bar are cleared; a player already removed in
            // stopSeenByPlayer lost the effect there.
            if (player.hasEffect(ModEffects.TRUE_DUAL_EFFECT)) {
                player.removeEffect(ModEffects.TRUE_DUAL_EFFECT);
            }
        }
    }

    // --- LÓGICA DE ARENA Y POSICIÓN ---

    // Busca el bloque de terracota amarilla bajo el Cupido
    public BlockPos getArenaCenter() {
        // Scans 40 blocks downward, starting with the entity's own block, and caches the first
        // yellow glazed terracotta for good. If none is found, the current position is returned
        // without caching, so the next call scans again from wherever the entity is then.
        if (this.arenaCenter == null) {
            // 1. Obtenemos la posición actual del Cupido como punto de partida
            BlockPos currentPos = this.blockPosition();

            // 2. Buscamos hacia abajo (40 bloques) para encontrar el Terracota Amarillo
            for (int y = 0; y < 40; y++) {
                BlockPos checkPos = currentPos.below(y);

                if (this.level().getBlockState(checkPos).is(Blocks.YELLOW_GLAZED_TERRACOTTA)) {
                    this.arenaCenter = checkPos; // ¡Encontrado!
                    return this.arenaCenter;
                }
            }

            // 3. Fallback (si no hay bloque, se usa la posición actual)
            return currentPos;
        }
        return this.arenaCenter;
    }

    // --- NBT: GUARDAR ESTADO ---

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The flying flag is saved so a reloaded boss resumes the same mode; the center is written
        // only once it has been found.
        compound.putBoolean("IsFlying", this.isFlying());

        // También guardamos el centro de la arena si lo detectamos
        if (this.arenaCenter != null) {
            compound.putInt("ArenaCenterX", this.arenaCenter.getX());
            compound.putInt("ArenaCenterY", this.arenaCenter.getY());
            compound.putInt("ArenaCenterZ", this.arenaCenter.getZ());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing key leaves the default of false from defineSynchedData.
        if (compound.contains("IsFlying")) {
            this.setFlying(compound.getBoolean("IsFlying"));
        }

        // Leemos el centro de la arena
        if (compound.contains("ArenaCenterX") && compound.contains("ArenaCenterY") && compound.contains("ArenaCenterZ")) {
            // All three coordinates must be present; otherwise arenaCenter stays null and
            // getArenaCenter searches again.
            this.arenaCenter = new BlockPos(
                    compound.getInt("ArenaCenterX"),
                    compound.getInt("ArenaCenterY"),
                    compound.getInt("ArenaCenterZ")
            );
        }
    }

}
