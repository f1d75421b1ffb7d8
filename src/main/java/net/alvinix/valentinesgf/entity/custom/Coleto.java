/*
 * Defines the Coleto boss mob: a heavily armoured monster with a boss health bar, GeckoLib walk
 * and idle loops plus triggered attack clips, and AI goals that include a spear throw at raised
 * targets, an area slam, ColetoChargeAttackGoal and plain melee. On the server, customServerAiStep
 * keeps the bar's progress in step with health and, every 20 ticks, points the target at the
 * nearest player who is neither in creative nor spectating. Players join and leave the bar as they
 * start and stop seeing the entity. On the client, tick hands the living entity to
 * ClientMusicHandlerColeto on every tick.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.entity.client.ClientMusicHandlerColeto;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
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

public class Coleto extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Coleto(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The bar takes the display name at construction, and setCustomName refreshes it later.
     * setDarkenScreen darkens the sky for players who see this bar.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.PROGRESS
    ).setDarkenScreen(true);


    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();

        // A dead Coleto stops updating the bar and no longer retargets.
        if (!this.isAlive()) return;

        // Progress is the health fraction; e.g. 300 of 600 health gives 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // Retargeting only runs when tickCount is a multiple of 20, about once a second.
        if (this.tickCount % 20 == 0) {
            Player jugadorMasCercano = this.level().getNearestPlayer(this, 60.0D);

            // With no eligible player within 60 blocks, the current target is cleared only if it
            // is a creative or spectator player; any other target, such as a mob chosen by
            // HurtByTargetGoal, is kept.
            if (jugadorMasCercano == null || jugadorMasCercano.isSpectator() || jugadorMasCercano.isCreative()) {
                if (this.getTarget() instanceof Player p && (p.isSpectator() || p.isCreative())) {
                    this.setTarget(null);
                }
                return;
            }

            // Otherwise the nearest eligible player replaces the current target, even one the
            // target goals picked.
            if (jugadorMasCercano != this.getTarget()) {
                this.setTarget(jugadorMasCercano);
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use zero transition ticks, so clips switch at once.
        controllers.add(new AnimationController<>(this, "movementController", 0, this::movementPredicate));
        // This controller sits in STOP and only plays clips fired through triggerAnim;
        // attack_lanza and ataque_area both play the attack1 clip.
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> PlayState.STOP)
                .triggerableAnim("attack_lanza", RawAnimation.begin().thenPlay("attack1"))
                .triggerableAnim("attack_oso", RawAnimation.begin().thenPlay("attack2"))
                .triggerableAnim("ataque_area", RawAnimation.begin().thenPlay("attack1")));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 600)
                .add(Attributes.MOVEMENT_SPEED, 1.0)
                .add(Attributes.FOLLOW_RANGE, 100)
                .add(Attributes.KNOCKBACK_RESISTANCE, 50)
                .add(Attributes.ARMOR, 12)
                .add(Attributes.ARMOR_TOUGHNESS, 40f)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 10.0f)
                .add(Attributes.ATTACK_DAMAGE, 14.0);
    }

    private PlayState movementPredicate(AnimationState<Coleto> state) {
        if (state.isMoving()) {
            return state.setAndContinue(RawAnimation.begin().thenLoop("caminar"));
        }
        return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
    }

    @Override
    public void swing(InteractionHand hand, boolean updateSelf) {
        super.swing(hand, updateSelf);
        // Attack clips are triggered only on the server side, and a coin flip picks one of the two
        // for each swing.
        if (!level().isClientSide) {
            if (this.random.nextBoolean()) {
                triggerAnim("attackController", "attack_lanza");
            } else {
                triggerAnim("attackController", "attack_oso");
            }
        }
    }

    @Override
    protected void registerGoals() {
        // Lower numbers have higher priority. ColetoAntiHeightGoal and ColetoAreaAttackGoal share
        // priority 1 and both claim MOVE and LOOK, so only one runs at a time, and either can take
        // over from the charge and melee goals.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ColetoAntiHeightGoal(this));
        this.goalSelector.addGoal(1, new ColetoAreaAttackGoal(this));
        this.goalSelector.addGoal(2, new ColetoChargeAttackGoal(this));
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 0.32D, false));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.2D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // NearestAttackableTargetGoal picks the first player target; customServerAiStep later
        // pulls the target back to the nearest eligible player.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void tick() {
        super.tick();

        // Music is handled only on the client and only while Coleto is alive.
        if (this.level().isClientSide && this.isAlive()) {
            ClientMusicHandlerColeto.manageColetoMusic(this);
        }
    }

    @Override
    protected int getBaseExperienceReward() {
        // Experience ranges from 200 to 299, because nextInt(100) returns 0 to 99.
        int baseXP = 200;
        return baseXP + this.random.nextInt(100);
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.COLE_DIE.get();
    }
}
