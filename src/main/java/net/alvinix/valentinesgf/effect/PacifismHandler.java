/*
 * Mobs are kept from targeting players who have the pill effect, in three ways. A target change
 * toward such a player is cancelled. When a mob joins a level, it gets a targeting goal at
 * priority 0 and has any current target on a pill-affected player cleared. After each entity tick,
 * a mob whose target is such a player has its target cleared.
 */
package net.alvinix.valentinesgf.effect;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class PacifismHandler {


    // Cancela el cambio de objetivo de un jugador con el efecto de la pildora.
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (event.getNewAboutToBeSetTarget() instanceof Player player) {
            if (player.hasEffect(ModEffects.PILL_EFFECT)) {
                // Cancelling leaves the mob's previous target in place instead of switching to the
                // player.
                event.setCanceled(true);
            }
        }
    }

    // Al unirse al mundo.
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            // Priority 0 is the highest in the target selector, so this goal is checked ahead of
            // the mob's own targeting goals.
            mob.targetSelector.addGoal(0, new net.alvinix.valentinesgf.event.PacifismTargetGoal(mob));
            updateMobTargeting(mob);
        }
    }

    // En cada tick del entity.
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof Mob mob) {
            // Catches targets already set, such as one chosen before the player took the pill.
            if (mob.getTarget() instanceof Player player) {
                if (player.hasEffect(ModEffects.PILL_EFFECT)) {
                    mob.setTarget(null);
                }
            }
        }
    }

    private static void updateMobTargeting(Mob mob) {
        Level level = mob.level();
        // Only the server's players and targets are checked.
        if (level.isClientSide) return;

        for (Player player : level.players()) {
            if (player.hasEffect(ModEffects.PILL_EFFECT)) {
                // Compares by identity, so only a mob aimed at this exact player is cleared.
                if (mob.getTarget() == player) {
                    mob.setTarget(null);
                }
            }
        }
    }
}
