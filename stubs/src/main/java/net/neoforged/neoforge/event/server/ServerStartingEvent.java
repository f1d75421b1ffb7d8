// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/** Posted when a server world is about to start. */
public class ServerStartingEvent extends Event {
}
