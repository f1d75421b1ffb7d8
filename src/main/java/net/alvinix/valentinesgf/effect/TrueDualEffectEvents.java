/*
 * When the victim has the effect, its damage is split among every living entity tracked in
 * EffectTracker.LINKED_ENTITIES. The victim's damage is lowered and each other tracked entity is
 * hurt by the same share. Those nested hurt calls re-enter this handler, so a thread-local flag
 * lets them pass unchanged.
 */
package net.alvinix.valentinesgf.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.alvinix.valentinesgf.event.EffectTracker;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class TrueDualEffectEvents {




    /**
     * This is true only while shares are dealt, and nested events then return early instead of
     * splitting again.
     */
    private static final ThreadLocal<Boolean> IS_TRANSFERRING_DAMAGE = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity victima = event.getEntity();

        if (!(victima.level() instanceof ServerLevel serverLevel)) return;


        if (IS_TRANSFERRING_DAMAGE.get()) return;

        if (victima.hasEffect(ModEffects.TRUE_DUAL_EFFECT)) {

            List<LivingEntity> actualesAfectados = new ArrayList<>();
            for (UUID uuid : EffectTracker.LINKED_ENTITIES) {
                // The victim's dimension is checked first, then every level, so entities in other
                // dimensions still count.
                Entity encontrada = serverLevel.getServer().getLevel(serverLevel.dimension()).getEntity(uuid);


                if (encontrada == null) {
                    for (ServerLevel level : serverLevel.getServer().getAllLevels()) {
                        encontrada = level.getEntity(uuid);
                        if (encontrada != null) break;
                    }
                }
                if (encontrada instanceof LivingEntity viva && viva.isAlive()) {
                    actualesAfectados.add(viva);
                }

            }

            int total = actualesAfectados.size();

            // With one linked entity the damage is unchanged, and with 4, 12 damage becomes 12 / 3
            // = 4 for each.
            if (total > 1) {
                // El golpe calculado originalmente lo dividimos por el total * 0.75.
                float danoRepartido = event.getNewDamage() / (total * 0.75f);


                event.setNewDamage(danoRepartido);


                IS_TRANSFERRING_DAMAGE.set(true);
                try {
                    for (LivingEntity compa : actualesAfectados) {

                        // The victim already takes its share through setNewDamage, so it is
                        // skipped by entity id.
                        if (compa.getId() != victima.getId()) {
                            compa.hurt(event.getSource(), danoRepartido);
                        }
                    }
                } finally {
                    // The flag is reset in finally so an exception from hurt cannot leave later
                    // damage ignored on this thread.
                    IS_TRANSFERRING_DAMAGE.set(false);
                }
            }
        }
    }
}
