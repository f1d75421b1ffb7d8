/*
 * Handles the love effect on both sides through the default game bus. When the effect is newly
 * applied, the entity's stored target is cleared, and on the client a player's client-side record
 * as well. Any incoming damage caused by a living entity that has the effect is canceled.
 */
package net.alvinix.valentinesgf.client;

import net.alvinix.valentinesgf.effect.LoveEffect;
import net.alvinix.valentinesgf.effect.ModEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class CommonLoveEventHandler {

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // Matches the applied effect by its registry key.
        if (event.getEffectInstance().getEffect().is(ModEffects.LOVE_EFFECT.getKey())) {
            LivingEntity entity = event.getEntity();
            LoveEffect.clearTarget(entity);

            // On the server, or for non-players, only the common clear runs.
            if (entity.level().isClientSide && entity instanceof Player) {
                ClientLoveEffectEventHandler.clearTarget(entity);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingIncomingDamageEvent event) {
        // getEntity is the causing entity, so a projectile fired by a mob under love is also
        // blocked, while damage with no living source passes through.
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            if (attacker.hasEffect(ModEffects.LOVE_EFFECT)) {
                // Canceling drops the whole hit, whatever its amount.
                event.setCanceled(true);
            }
        }
    }
}
