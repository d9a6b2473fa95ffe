// Stand-in for NeoForge's ClientPlayerNetworkEvent (the host, not part of the mod).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }

    /** Posted when the player is recreated, on respawn or a dimension change. */
    public static class Clone extends ClientPlayerNetworkEvent {
    }
}
