// Stand-in for NeoForge's RegisterKeyMappingsEvent (the host, not part of the mod): a mod-bus event.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void registerCategory(KeyMapping.Category category) {
        System.out.println("category \"" + category.label().getString() + "\"");
    }

    public void register(KeyMapping mapping) {
        Minecraft.getInstance().keyMappings.add(mapping);
    }
}
