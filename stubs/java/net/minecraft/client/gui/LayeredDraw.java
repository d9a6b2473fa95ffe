// Stand-in for Minecraft's LayeredDraw (the host, not part of the mod): HUD layers drawn in the
// order they were added.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;

public class LayeredDraw {
    private final Map<Identifier, Layer> layers = new LinkedHashMap<>();

    public void add(Identifier id, Layer layer) {
        layers.put(id, layer);
    }

    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }

    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }
}
