/*
 * Plays a sound on the client when a player gains the love effect. While the effect lasts, it also
 * overrides the player's movement input so they face and walk toward the nearest living entity
 * within 10 blocks. The chosen target is cached per player and reused on each input update until
 * it dies or is removed. The cache entry is dropped when the effect ends or when clearTarget is
 * called.
 */
package net.alvinix.valentinesgf.client;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.client.player.Input;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "valentinesgf")
public class ClientLoveEffectEventHandler {

    /**
     * Keys are weak, so an unloaded player entry can be collected without explicit removal; the
     * target values stay strongly held until replaced or removed.
     */
    private static final Map<LivingEntity, LivingEntity> CLIENT_LOCKED_TARGETS = new WeakHashMap<>();

    public static void clearTarget(LivingEntity entity) {
        CLIENT_LOCKED_TARGETS.remove(entity);
    }

    @SubscribeEvent
    public static void onEffectStarted(MobEffectEvent.Added event) {
        // The Added event can fire on the server too; only the client plays the local sound.
        if (!event.getEntity().level().isClientSide()) {
            return;
        }

        if (event.getEntity() instanceof Player player &&
            event.getEffectInstance().getEffect().is(ModEffects.LOVE_EFFECT)) {

            player.level().playLocalSound(
                    player.getX(), player.getY(), player.getZ(),
                    ModSounds.SMITTEN.get(),
                    SoundSource.AMBIENT,
                    1.0F, 1.0F, false
            );
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();

        // Once the effect is gone, the cached target is forgotten so the next application picks a
        // fresh one.
        if (!player.hasEffect(ModEffects.LOVE_EFFECT)) {
            CLIENT_LOCKED_TARGETS.remove(player);
            return;
        }

        Input input = event.getInput();

        // Zeroing every input first means the player's own keys do nothing; the only movement left
        // is the forced forward push below.
        input.forwardImpulse = 0;
        input.leftImpulse = 0;
        input.up = false;
        input.down = false;
        input.jumping = false;
        input.shiftKeyDown = false;

        LivingEntity target = CLIENT_LOCKED_TARGETS.get(player);

        // A new target is chosen when none is cached or the cached one has died or left the world.
        if (target == null || !target.isAlive() || target.isRemoved()) {

            double radius = 10.0;

            // inflate(10) grows the box 10 blocks on each side, so the search area is a cube: an
            // entity 10 blocks out on both x and z, about 14.1 blocks away, still qualifies.
            List<LivingEntity> targets = player.level().getEntitiesOfClass(
                    LivingEntity.class,
                    player.getBoundingBox().inflate(radius),
                    e -> e != player && e.isAlive()
            );

            if (targets.isEmpty()) {
                CLIENT_LOCKED_TARGETS.remove(player);
                return;
            }

            // Squared distance gives the same ordering as true distance without a square root.
            target = targets.stream()
                    .min(Comparator.comparingDouble((LivingEntity e) -> player.distanceToSqr(e)))
                    .orElse(null);

            if (target != null) {
                CLIENT_LOCKED_TARGETS.put(player, target);
            }
        }

        if (target != null) {
            player.lookAt(EntityAnchorArgument.Anchor.EYES, target.getEyePosition());

            // The player walks forward only until the bounding boxes touch, then stands still
            // facing the target.
            if (!player.getBoundingBox().intersects(target.getBoundingBox())) {
                input.forwardImpulse = 1.0F;
            }
        }
    }
}
