/*
 * Bow that is drawn with a GeckoLib model and adds bonuses to its shots. use triggers the "pull"
 * animation on the server before vanilla drawing starts, and releaseUsing lets vanilla fire before
 * it triggers "idle". Firing runs through shoot, which can add two extra side arrows on a 30%
 * roll. Every arrow, main or side, passes through shootProjectile, which adds 6 base damage and
 * may give plain arrows poison. Both triggers name "bow_controller", so that name has to match the
 * controller registered in registerControllers.
 */
package net.alvinix.valentinesgf.item.custom;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.alvinix.valentinesgf.item.client.LoveBowRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LoveBowItem extends BowItem implements GeoItem {
    /**
     * Holds the per-instance animation state that GeckoLib reads through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Plays once and holds its last frame, so the bow stays drawn until the idle trigger replaces
     * it.
     */
    private static final RawAnimation PULL_ANIM =
            RawAnimation.begin().thenPlayAndHold("pull");
    private static final RawAnimation IDLE_ANIM =
            RawAnimation.begin().thenLoop("idle");

    public LoveBowItem(Properties properties) {
        super(properties);
        // One Item object serves every stack. Registering it as a synced singleton lets the
        // server-side triggerAnim calls reach clients keyed by the stack id.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Idle loops by default. The two triggers override the current animation, with a 20-tick
        // transition.
        controllers.add(new AnimationController<>(this, "bow_controller", 20, state -> state.setAndContinue(IDLE_ANIM))
                .triggerableAnim("pull_trigger", PULL_ANIM)
                .triggerableAnim("idle_trigger", IDLE_ANIM));
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft) {
        // super runs first so vanilla can fire, or skip firing if the draw was too short. The idle
        // trigger is sent in either case.
        super.releaseUsing(stack, level, entityLiving, timeLeft);
        if (level instanceof ServerLevel serverLevel && entityLiving instanceof Player player) {
            // getOrAssignId gives the stack an id if it has none, so clients can match the trigger
            // to this exact stack.
            triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "bow_controller", "idle_trigger");
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Only the server sends triggers; on a client level the check fails and nothing is sent.
        if (level instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(usedHand), serverLevel), "bow_controller", "pull_trigger");
        }
        // Vanilla decides here whether drawing starts, for example whether ammo is available. The
        // pull trigger above has already been sent even if drawing is refused.
        return super.use(level, player, usedHand);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack stack, List<ItemStack> projectileItems, float velocity, float inaccuracy, boolean isCrit, @Nullable LivingEntity target) {
        // Vanilla fires the main projectiles first, and each one goes through the shootProjectile
        // override below.
        super.shoot(level, shooter, hand, stack, projectileItems, velocity, inaccuracy, isCrit, target);

        // 30% chance to add two side arrows
        if (shooter.getRandom().nextFloat() <= 0.3F && !projectileItems.isEmpty()) {
            // The first projectile stack is the template for both side arrows. No extra ammo is
            // drawn for them.
            ItemStack projectileItem = projectileItems.get(0);
            // Angles in degrees. Vanilla BowItem.shootProjectile adds the angle to the shooter's
            // yaw, which gives one arrow 10 degrees to each side.
            float[] sideSpreads = new float[]{-10F, 10F};

            for (int i = 0; i < sideSpreads.length; i++) {
                // Each side arrow is built from the ammo stack and the bow stack like a normal
                // shot, and keeps the crit flag.
                Projectile sideProjectile = this.createProjectile(level, shooter, stack, projectileItem, isCrit);

                if (sideProjectile instanceof AbstractArrow arrow) {
                    // Only creative players can pick up side arrows, so they can't be gathered as
                    // free ammo.
                    arrow.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
                }

                // This goes through the override below, so side arrows also get the damage bonus
                // and their own poison roll.
                this.shootProjectile(shooter, sideProjectile, i + 1, velocity, inaccuracy, sideSpreads[i], target);
                // A side arrow only enters the world once it is added here; super.shoot already
                // did this for the main arrows.
                level.addFreshEntity(sideProjectile);
            }
        }
    }

    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int projectileIndex, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target) {
        // super aims and launches the projectile first, and the damage bonus is applied after
        // that.
        super.shootProjectile(shooter, projectile, projectileIndex, velocity, inaccuracy, angle, target);

        // The bonus is added on top of the current value, so a vanilla base of 2.0 becomes 8.0.
        if (projectile instanceof AbstractArrow abstractArrow) {
            // Increase damage
            abstractArrow.setBaseDamage(abstractArrow.getBaseDamage() + 6.0D);

            // Vanilla Arrow special case: roll for poison
            if (projectile instanceof Arrow arrow) {
                // Each arrow rolls on its own, so with side arrows out all three can get poison
                // independently. Only Arrow instances qualify, not other AbstractArrow subclasses.
                if (shooter.getRandom().nextFloat() <= 0.3F) {
                    // Poison lasts 100 ticks, which is 5 seconds at 20 ticks per second, at
                    // amplifier 1, which is level II.
                    arrow.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
                }
            }
        }
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private LoveBowRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is created on the first request and reused after that.
                if (renderer == null) {
                    renderer = new LoveBowRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public int getEnchantmentValue() {
        // Enchantability used by the enchanting table; higher values give better offers.
        return 20;
    }
}
