/*
 * On the server, after a living entity with the dual effect takes damage, the same source and
 * final amount are applied to the entity whose UUID is stored in its linked-target attachment. The
 * copy is sent only if that entity is loaded in the same level, alive, and also has the dual
 * effect. A thread-local flag is held around the mirrored hurt call, so the damage event that call
 * fires returns at once and is not bounced back to the first entity.
 */
package net.alvinix.valentinesgf.effect;

import java.util.UUID;

import net.alvinix.valentinesgf.event.ModAttachmentTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class DualEffectEvents {

    /**
     * Defaults to false on each thread and is true only during the nested hurt call below.
     */
    private static final ThreadLocal<Boolean> IS_TRANSFERRING_DAMAGE = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        LivingEntity victima = event.getEntity();

        // Client-side levels are skipped, and the pattern binds the server level needed for the
        // UUID lookup.
        if (!(victima.level() instanceof ServerLevel serverLevel)) return;

        // Freno de mano para no crear un bucle infinito
        if (IS_TRANSFERRING_DAMAGE.get()) return;
        
        if (victima.hasEffect(ModEffects.DUAL_EFFECT)) {
            // LEEMOS EL UUID DESDE EL ATTACHMENT
            String linkedUUIDStr = victima.getData(ModAttachmentTypes.LINKED_TARGET);

            // A missing or empty string means no link has been stored.
            if (linkedUUIDStr != null && !linkedUUIDStr.isEmpty()) {
                try {
                    UUID linkedUUID = UUID.fromString(linkedUUIDStr);
                    // Finds only entities currently loaded in this level, so a linked target in
                    // another dimension or unloaded gives null and nothing happens.
                    Entity entidadVinculada = serverLevel.getEntity(linkedUUID);

                    if (entidadVinculada instanceof LivingEntity objetivoVinculado) {
                        if (objetivoVinculado.isAlive() && objetivoVinculado.hasEffect(ModEffects.DUAL_EFFECT)) {
                            try {
                                // Activamos el freno de mano
                                IS_TRANSFERRING_DAMAGE.set(true);
                                // Aplicamos el golpe
                                objetivoVinculado.hurt(event.getSource(), event.getNewDamage());
                            } finally {
                                // Reset in finally so an exception from hurt cannot leave the flag
                                // set, which would make every later damage event on this thread
                                // return early.
                                IS_TRANSFERRING_DAMAGE.set(false);
                            }
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                    // por si el UUID guardado está corrompido y no se puede leer
                }
            }
        }
    }
}
