/*
 * On the client, each time the local player's movement input is rebuilt while they have the
 * confusion effect, the forward and strafe impulses are remapped in one of four ways. A seed built
 * from the player's tick count divided by 100 plus their entity id picks the mode, so a given
 * mapping lasts 100 ticks. The direction booleans are then rederived from the new impulses, and
 * the view yaw is nudged by a small sine wave.
 */
package net.alvinix.valentinesgf.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

@EventBusSubscriber(modid = "valentinesgf", value = Dist.CLIENT)
public class ClientInputEvents {

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;

        if (player != null && player.hasEffect(ModEffects.CONFUSION_EFFECT)) {

            Input input = event.getInput();


            // Integer division holds the seed steady for 100 ticks; e.g. tickCount 250 and id 7
            // give 2 + 7 = 9, and 9 % 4 = 1, so controls are inverted until tick 300.
            long seed = (player.tickCount / 100) + player.getId();
            int modo = (int) (seed % 4);
            // Both originals are saved first because cases 2 and 3 swap the axes, and writing
            // forwardImpulse in place would lose the value that leftImpulse needs.
            float oldForward = input.forwardImpulse;
            float oldLeft = input.leftImpulse;

            switch (modo) {
                case 1: // Invertido (Forward <-> Back, Left <-> Right)
                    input.forwardImpulse = -oldForward;
                    input.leftImpulse = -oldLeft;
                    break;
                case 2: // Derecha/Izquierda (Der = Adelante, Izq = Atrás)
                    input.forwardImpulse = -oldLeft;
                    input.leftImpulse = oldForward;
                    break;
                case 3: // Izquierda/Derecha (Izq = Adelante, Der = Atrás)
                    input.forwardImpulse = oldLeft;
                    input.leftImpulse = -oldForward;
                    break;
                case 0: // Normal
                default:
                    break;
            }

            // The up/down/left/right flags are set from the signs of the remapped impulses so they
            // agree with the new directions and not the keys actually pressed.
            syncInputBooleans(input);

            float confusionIntensity = 2.0F;
            // Adds between -2 and +2 degrees of yaw per update, following a sine of tickCount *
            // 0.1 with a period of about 63 ticks.
            player.setYRot(player.getYRot() + (float)Math.sin(player.tickCount * 0.1) * confusionIntensity);
        }
    }

    private static void syncInputBooleans(Input input) {
        input.up = input.forwardImpulse > 0.0F;
        input.down = input.forwardImpulse < 0.0F;
        input.left = input.leftImpulse > 0.0F;
        input.right = input.leftImpulse < 0.0F;
    }
}
