/*
 * Handles incoming damage to CupidEntity victims only and replaces the amount rather than scaling
 * it. Hits whose direct entity type is "elitex:bullet", or whose type id contains "tacz", take a
 * fixed 0.75. Otherwise, if the attacker holds a listed item in the main hand, the amount becomes
 * 1.0. All other damage passes through unchanged. The bullet check runs first and returns, so a
 * listed weapon that fires a matching bullet still deals 0.75.
 */
package net.alvinix.valentinesgf.event;

import java.util.Set;

import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class DamageEventHandler {
    /**
     * Entries are full "namespace:path" registry ids and must match exactly.
     */
    private static final Set<String> ARMAS_PROHIBIDAS = Set.of(
            "elitex:raygun_bo6",
            "elitex:ray_gun_mk2"
    );

    @SubscribeEvent
    public static void onEntityDamage(LivingIncomingDamageEvent event) {

        // Solo aplica a CupidEntity
        if (!(event.getEntity() instanceof CupidEntity)) return;

        DamageSource source = event.getSource();

        // -------------------------------------------------
        // 1. Verificar balas genéricas y de TACZ
        // -------------------------------------------------
        Entity directEntity = source.getDirectEntity();
        if (directEntity != null) {

            // The registry key's string form is "namespace:path", which is what both the equality
            // and substring tests compare against.
            String bulletId = BuiltInRegistries.ENTITY_TYPE
                    .getKey(directEntity.getType())
                    .toString();

            // Cualquier bala (genérica o TACZ) → daño fijo de 0.75
            if (bulletId.equals("elitex:bullet") || bulletId.contains("tacz")) {
                event.setAmount(0.75f);
                // Returning here keeps the weapon rule below from overwriting 0.75 with 1.0.
                return;
            }
        }

        // -------------------------------------------------
        // 2. Verificar armas prohibidas (MK2 y BO6): daño fijo
        // -------------------------------------------------
        if (isWeaponImmune(source)) {
            // Any amount is replaced, so a 20-point hit becomes 1.0.
            event.setAmount(1.0f); // 0.5❤️
        }
    }

    /**
     * Looks only at the item in the attacker's main hand when the damage arrives, not at the item
     * that made the hit.
     */
    private static boolean isWeaponImmune(DamageSource source) {
        Entity attacker = source.getEntity();
        // A null or non-living attacker, such as a dispenser or environmental damage, returns
        // false.
        if (attacker instanceof LivingEntity living) {
            String itemRegName = BuiltInRegistries.ITEM
                    .getKey(living.getMainHandItem().getItem())
                    .toString();

            return ARMAS_PROHIBIDAS.contains(itemRegName);
        }

        return false;
    }
}
