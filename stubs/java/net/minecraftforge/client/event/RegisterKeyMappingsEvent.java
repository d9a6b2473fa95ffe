// Stand-in for Forge's RegisterKeyMappingsEvent (the host, not part of the mod).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterKeyMappingsEvent {
    public static final EventBus<RegisterKeyMappingsEvent> BUS = new EventBus<>();

    public void register(KeyMapping mapping) {
        Minecraft.getInstance().keyMappings.add(mapping);
    }
}
