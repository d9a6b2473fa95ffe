// Stand-in for Fabric API's ClientLevelEvents (the host, not part of the mod); level is null when
// the player leaves.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public final class ClientLevelEvents {
    public static final Event<AfterLevelChange> AFTER_CLIENT_LEVEL_CHANGE = new Event<>();

    public interface AfterLevelChange {
        void afterLevelChange(Minecraft client, ClientLevel level);
    }
}
