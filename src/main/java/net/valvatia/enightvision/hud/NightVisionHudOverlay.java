package net.valvatia.enightvision.hud;

import net.valvatia.enightvision.config.ENightVisionConfig;
import net.valvatia.enightvision.core.NightVisionManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class NightVisionHudOverlay {
    /**
     * The island draws on every frame, whatever the active state or showHudIndicator. Only the
     * corner text is gated.
     */
    public static void render(GuiGraphicsExtractor graphicsExtractor) {
        // Render the Dynamic Island notification first
        NightVisionDynamicIsland.render(graphicsExtractor);

        // Then render standard corner HUD overlay text
        if (!NightVisionManager.isActive() || !ENightVisionConfig.get().showHudIndicator) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null) return;
        Font font = mc.font;
        if (font == null) return;

        String text = "✦ NV";
        int x = 6;
        int y = 6;
        // The island's on color with the alpha byte set, because text with zero alpha is not drawn.
        int color = 0xFF000000 | NightVisionDynamicIsland.COLOR_ON;
        // The final true draws the text with a drop shadow.
        graphicsExtractor.text(font, Component.literal(text), x, y, color, true);
    }
}
