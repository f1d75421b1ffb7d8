// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

/** A living entity with server AI: goal and target selectors, navigation, move and look controls. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean aggressive;
    protected int xpReward;
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.isClientSide) registerGoals();
    }

    protected void registerGoals() {
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The game asks the block below whether it is a valid spawn for the type; this stub only
        // requires it not to be air.
        return spawnType == MobSpawnType.SPAWNER || !level.getBlockState(pos.below()).isAir();
    }

    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }

    public MoveControl getMoveControl() { return moveControl; }

    public LookControl getLookControl() { return lookControl; }

    public Sensing getSensing() { return sensing; }

    public int getMaxHeadXRot() { return 40; }

    public LivingEntity getTarget() { return target; }

    /** LivingChangeTargetEvent may change or cancel the new target. */
    public void setTarget(LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }


    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    public int getNoActionTime() { return noActionTime; }

    /** Far from every player (over 128 blocks), a mob that may despawn goes. */
    public void checkDespawn() {
        Player player = level().getNearestPlayer(this, -1.0);
        if (player == null) return;
        double d = player.distanceToSqr(this);
        // The game also never despawns persistent mobs and, past 32 blocks after 600 idle ticks,
        // discards at random; this stub does neither.
        if (d > 128.0 * 128.0 && removeWhenFarAway(d)) discard();
        else if (d < 32.0 * 32.0) noActionTime = 0;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // The game first handles leads and name tags here before mobInteract; this stub goes
        // straight to mobInteract.
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public void tick() {
        if (!level().isClientSide) checkDespawn();
        if (isRemoved()) return;
        super.tick();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            SoundEvent sound = getAmbientSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    /** Selectors (fully every other tick, as the game does), navigation, customServerAiStep, controls. */
    @Override
    protected final void serverAiStep() {
        noActionTime++;
        jumping = false;
        boolean controlled = getControllingPassenger() instanceof Player;
        goalSelector.setControlFlag(Goal.Flag.MOVE, !controlled);
        goalSelector.setControlFlag(Goal.Flag.JUMP, !controlled);
        goalSelector.setControlFlag(Goal.Flag.LOOK, !controlled);
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        navigation.tick();
        customServerAiStep();
        moveControl.tick();
        lookControl.tick();
    }

    protected void customServerAiStep() {
    }

    public boolean isWithinMeleeAttackRange(LivingEntity entity) {
        // The game widens the attack box only horizontally; this stub widens it upward and
        // downward as well.
        return getBoundingBox().inflate(0.828).intersects(entity.getBoundingBox());
    }

    public boolean doHurtTarget(Entity target) {
        // Unlike the game, no knockback or enchantment effects follow the hit.
        boolean hurt = target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt) setLastHurtMob(target);
        return hurt;
    }

    @Override
    protected int getBaseExperienceReward() { return xpReward; }

    protected SoundEvent getAmbientSound() { return null; }

    public int getAmbientSoundInterval() { return 80; }
}
