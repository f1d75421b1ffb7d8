// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

/** Position, movement, rotations, box from its type's dimensions, riding, removal and saving. */
public abstract class Entity extends AttachmentHolder {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private EntityDimensions dimensions;
    private AABB bb;
    private Pose pose = Pose.STANDING;
    public int tickCount;
    public int invulnerableTime;
    public float fallDistance;
    private boolean onGround, noGravity, shiftKeyDown;
    public boolean horizontalCollision, hasImpulse, hurtMarked;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        refreshDimensions();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public RandomSource getRandom() { return random; }

    public SynchedEntityData getEntityData() { return entityData; }

    public DamageSources damageSources() { return level.damageSources(); }

    public void tick() { baseTick(); }

    /**
     * Only counts ticks and stores the previous rotation; Minecraft's baseTick also handles fire,
     * fluids, portals and more.
     */
    public void baseTick() {
        tickCount++;
        xRotO = xRot;
        yRotO = yRot;
    }

    /** Ticked by the level after its vehicle; keeps its seat. */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) vehicle.positionRider(this);
    }

    // --- position and movement ---
    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public double getY(double scale) { return position.y + getBbHeight() * scale; }

    public double getEyeY() { return position.y + dimensions.eyeHeight(); }

    public Vec3 position() { return position; }

    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }

    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public double getRandomX(double scale) { return getX() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }

    public double getRandomY() { return getY(random.nextDouble()); }

    public double getRandomZ(double scale) { return getZ() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(position);
    }

    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    /** A block with a collision shape stands at the point. */
    protected boolean isSolidAt(double x, double y, double z) {
        BlockPos p = BlockPos.containing(x, y, z);
        return !level.getBlockState(p).getCollisionShape(level, p).isEmpty();
    }

    /** Moves by the vector, stopped by solid blocks: the first wall on the way (every half block) stops the horizontal part, ground or ceiling the vertical. */
    public void move(Vec3 d) {
        // Tests blocks only at points under the feet and one block up, not the whole box against
        // collision shapes as Minecraft does, and never steps up.
        double nx = getX(), ny = getY() + d.y, nz = getZ();
        int steps = (int) Math.ceil(Math.sqrt(d.horizontalDistanceSqr()) / 0.5);
        horizontalCollision = false;
        for (int i = 1; i <= steps && !horizontalCollision; i++) {
            double x = getX() + d.x * i / steps, z = getZ() + d.z * i / steps;
            horizontalCollision = isSolidAt(x, getY() + 0.01, z) || getBbHeight() > 1 && isSolidAt(x, getY() + 1.01, z);
            if (!horizontalCollision) {
                nx = x;
                nz = z;
            }
        }
        boolean landed = false;
        if (d.y <= 0) {
            for (int y = (int) Math.floor(getY() - 1.0E-3); y >= Math.floor(ny - 1.0E-3); y--) {
                if (isSolidAt(nx, y, nz)) {
                    ny = Math.max(ny, y + 1);
                    landed = true;
                    break;
                }
            }
        } else if (isSolidAt(nx, ny + getBbHeight(), nz)) {
            ny = getY();
            setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
        }
        onGround = landed;
        if (landed && deltaMovement.y < 0) setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
        setPos(nx, ny, nz);
        BlockPos below = BlockPos.containing(nx, ny - 0.2, nz);
        BlockState state = level.getBlockState(below);
        checkFallDamage(d.y, onGround, state, below);
        if (onGround && (d.x != 0 || d.z != 0) && !horizontalCollision) playStepSound(below, state);
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (y < 0) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    public boolean onGround() { return onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    /** The stand-in has no fluids. */
    public boolean isInWater() { return false; }

    // --- rotations ---
    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    protected void setRot(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(xRot % 360.0F);
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
        // Neither angle is wrapped to the -180..180 range here, as Minecraft does in lookAt.
        setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        setYHeadRot(getYRot());
        xRotO = getXRot();
        yRotO = getYRot();
    }

    public void setYHeadRot(float yHeadRot) {
    }

    // --- size ---
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    public void refreshDimensions() {
        dimensions = getDimensions(pose);
        bb = dimensions.makeBoundingBox(position);
    }

    public Pose getPose() { return pose; }

    public void setPose(Pose pose) {
        this.pose = pose;
        refreshDimensions();
    }

    public AABB getBoundingBox() { return bb; }

    public float getBbWidth() { return dimensions.width(); }

    public float getBbHeight() { return dimensions.height(); }

    // --- state ---
    public boolean isAlive() { return !isRemoved(); }

    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        stopRiding();
        for (Entity passenger : new ArrayList<>(passengers)) passenger.stopRiding();
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public boolean isSpectator() { return false; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Always false here; Minecraft compares the entities' scoreboard teams.
     */
    public boolean isAlliedTo(Entity other) { return false; }

    public boolean isEffectiveAi() { return !level.isClientSide; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /**
     * Only removal makes an entity invulnerable here; Minecraft also honours the Invulnerable flag
     * and fire immunity.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }

    public boolean killedEntity(ServerLevel level, LivingEntity entity) { return true; }

    public void handleEntityEvent(byte id) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** A player's box touched this one. */
    public void playerTouch(Player player) {
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    // --- names and sounds ---
    public Component getName() { return customName != null ? customName : type.getDescription(); }

    public Component getDisplayName() { return getName(); }

    public void setCustomName(Component name) { customName = name; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // No check for a silent entity here, unlike Minecraft.
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    // --- riding ---
    public boolean startRiding(Entity vehicle) {
        // No check whether the vehicle accepts the rider and no mount event, unlike Minecraft.
        if (vehicle == this || vehicle == this.vehicle) return false;
        stopRiding();
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    protected void positionRider(Entity passenger) {
        // Seats the rider on top of the box; Minecraft uses the vehicle's passenger attachment
        // point.
        passenger.setPos(getX(), getY() + getBbHeight(), getZ());
    }

    public Entity getVehicle() { return vehicle; }

    public boolean isPassenger() { return vehicle != null; }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    public LivingEntity getControllingPassenger() { return null; }

    // --- saving ---
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position goes under X, Y and Z, not Minecraft's Pos list, and motion, rotation and other
        // base fields are not saved.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putUUID("UUID", uuid);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "#" + id + position; }

    /**
     * Minecraft also has reasons for unloading and dimension change.
     */
    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
