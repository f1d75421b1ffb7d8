/*
 * Defines a thrown spear that behaves like a trident, but on the server it breaks listed blocks
 * along its flight path before each movement step, and on the client it trails flame and smoke.
 * Hitting a living entity deals its own fixed damage, with a bonus against airborne targets. A
 * successful hit nearly stops the spear and skips the inherited trident hit handling. A GeckoLib
 * controller loops a spin animation for the whole flight, backed by the per-instance cache.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.Set;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ColetoSpear extends ThrownTrident implements GeoEntity {

    // Cache de animaciones obligatorio para entidades con GeckoLib
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Lista de bloques que la lanza puede romper al volar
    private static final Set<Block> BREAKABLE_BLOCKS = Set.of(
            Blocks.DIRT, Blocks.GRAY_WOOL, Blocks.BLACK_WOOL, Blocks.ACACIA_PLANKS,
            Blocks.BLUE_WOOL, Blocks.BROWN_WOOL, Blocks.CYAN_WOOL,
            Blocks.GREEN_WOOL, Blocks.LIGHT_BLUE_WOOL, Blocks.LIGHT_GRAY_WOOL,
            Blocks.LIME_WOOL, Blocks.MAGENTA_WOOL, Blocks.ORANGE_WOOL,
            Blocks.PINK_WOOL, Blocks.PURPLE_WOOL, Blocks.RED_WOOL,
            Blocks.YELLOW_WOOL, Blocks.WHITE_WOOL, Blocks.OAK_LEAVES,
            Blocks.TALL_GRASS, Blocks.COBBLESTONE, Blocks.BAMBOO_PLANKS,
            Blocks.BIRCH_PLANKS, Blocks.CHERRY_PLANKS, Blocks.CRIMSON_PLANKS,
            Blocks.JUNGLE_PLANKS, Blocks.MANGROVE_PLANKS, Blocks.DARK_OAK_PLANKS,
            Blocks.OAK_PLANKS, Blocks.SPRUCE_PLANKS, Blocks.WARPED_PLANKS,
            Blocks.DEEPSLATE, Blocks.COBBLED_DEEPSLATE, Blocks.END_STONE,
            Blocks.BASALT, Blocks.NETHERRACK, Blocks.BLACKSTONE,
            Blocks.GRANITE, Blocks.DIORITE, Blocks.QUARTZ_BLOCK,
            Blocks.QUARTZ_BRICKS, Blocks.QUARTZ_PILLAR
    );

    // Constructor necesario para el Spawning (Registro del Sistema)
    public ColetoSpear(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    // Constructor personalizado para cuando la disparaste
    public ColetoSpear(Level level, LivingEntity shooter, ItemStack stack) {
        super(ModEntities.COLETO_SPEAR.get(), level);
        this.setOwner(shooter);
        this.setBaseDamage(30.0D);
        // Placed at the shooter's x and z, 0.1 below eye height.
        this.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
    }

    @Override
    public void tick() {
        // Romper bloques mientras vuela
        if (!this.inGround && !this.level().isClientSide) {
            // Runs before super.tick so that blocks in this tick's path are gone before the
            // inherited movement and collision check could stop the spear against them.
            checkAndDestroyBlocks();
        }
        super.tick();

        // Visuales de la estela en el cliente
        if (!this.inGround && this.level().isClientSide) {
            spawnFlightParticles();
        }
    }

    private void spawnFlightParticles() {
        Vec3 movement = this.getDeltaMovement();
        // Subtracting the motion puts each particle one step behind the spear; at 3 blocks per
        // tick, for example, the trail starts 3 blocks back.
        double x = this.getX() - movement.x;
        double y = this.getY() - movement.y + 0.15; // Un poco más arriba del centro
        double z = this.getZ() - movement.z;

        // Partículas de fuego
        this.level().addParticle(ParticleTypes.FLAME, x, y, z, 0.0D, 0.0D, 0.0D);

        // Partículas de humo
        this.level().addParticle(ParticleTypes.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    private void checkAndDestroyBlocks() {
        // Covers the whole volume swept this tick, not only the current box.
        AABB movementBox = this.getBoundingBox().expandTowards(this.getDeltaMovement());
        // Floors the corners to block cells; for example, x from 10.3 to 12.7 scans columns 10, 11
        // and 12 inclusive.
        Iterable<BlockPos> positions = BlockPos.betweenClosed(
                Mth.floor(movementBox.minX),
                Mth.floor(movementBox.minY),
                Mth.floor(movementBox.minZ),
                Mth.floor(movementBox.maxX),
                Mth.floor(movementBox.maxY),
                Mth.floor(movementBox.maxZ)
        );

        for (BlockPos pos : positions) {
            Block block = this.level().getBlockState(pos).getBlock();
            if (BREAKABLE_BLOCKS.contains(block)) {
                // Drops the block as an item and credits the spear as the breaker. Blocks are
                // matched by exact Block, so anything not in BREAKABLE_BLOCKS, such as plain
                // stone, is left to the normal trident collision.
                this.level().destroyBlock(pos, true, this);
            }
        }
    }

    // --- ANIMACIÓN (GeckoLib) ---
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks and thenLoop keep the spin playing without pause for as long as
        // the entity exists.
        controllers.add(new AnimationController<>(this, "spin", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.coleto_spear.spin"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // --- COMBATE ---
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity victim = result.getEntity();
        Entity owner = this.getOwner();
        if (victim instanceof LivingEntity livingVictim) {
            // Fixed 30, or 35 against a target that is not on the ground, with crit particles sent
            // from the server for the bonus.
            float damageAmount = 30.0F;
            if (!livingVictim.onGround()) {
                damageAmount += 5.0F;
                if (this.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.CRIT,
                            livingVictim.getX(), livingVictim.getY(), livingVictim.getZ(),
                            15, 0.5, 0.5, 0.5, 0.1D);
                }
            }
            // Aplicar daño
            boolean hurtSuccessful = livingVictim.hurt(
                    damageSources().trident(this, owner),
                    damageAmount
            );

            if (hurtSuccessful) {
                doPostHurtEffects(livingVictim);
                // Scaling by -0.01 flips the spear's motion and nearly stops it, so it drops at
                // the victim instead of flying on.
                this.setDeltaMovement(this.getDeltaMovement().scale(-0.01));
                this.playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.0F);
                // Returning here skips super.onHitEntity, so the inherited trident damage and
                // bounce are not applied a second time.
                return;
            }
        }
        // Reached for non-living entities or when hurt is refused, falling back to the inherited
        // trident hit handling.
        super.onHitEntity(result);
    }
}
