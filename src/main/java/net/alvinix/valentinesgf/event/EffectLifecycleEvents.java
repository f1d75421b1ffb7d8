/*
 * Keeps EffectTracker.LINKED_ENTITIES in step with TRUE_DUAL_EFFECT. An entity's UUID is added
 * when the effect is applied and removed when the effect is taken off or runs out. The tracker
 * holds UUIDs rather than entity references.
 */
package net.alvinix.valentinesgf.event;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class EffectLifecycleEvents {

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance().getEffect().is(ModEffects.TRUE_DUAL_EFFECT)) {
            EffectTracker.LINKED_ENTITIES.add(event.getEntity().getUUID());
        }
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        // The Remove event exposes the effect directly, while Added and Expired reach it through
        // the effect instance.
        if (event.getEffect().is(ModEffects.TRUE_DUAL_EFFECT)) {
            EffectTracker.LINKED_ENTITIES.remove(event.getEntity().getUUID());
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        // Expiry fires its own event, separate from Remove, so both need handling or expired
        // entities would stay listed.
        if (event.getEffectInstance().getEffect().is(ModEffects.TRUE_DUAL_EFFECT)) {
            EffectTracker.LINKED_ENTITIES.remove(event.getEntity().getUUID());
        }
    }
}
