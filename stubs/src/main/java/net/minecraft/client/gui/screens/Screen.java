// Stand-in of Minecraft for this mod.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** A screen of the client; the stand-in draws none. */
public abstract class Screen {
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }
}
