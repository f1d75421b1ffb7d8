// Stand-in of Minecraft for this mod.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The player on this client: each tick it reads its input, posts MovementInputUpdateEvent and walks by it. */
public class LocalPlayer extends Player {
    public Input input = new Input();

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level, minecraft.getUser().getName());
    }

    @Override
    public void aiStep() {
        input.tick(isShiftKeyDown(), 0.3F);
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
        xxa = input.leftImpulse;
        zza = input.forwardImpulse;
        super.aiStep();
    }
}
