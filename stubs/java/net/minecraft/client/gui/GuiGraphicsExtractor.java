// Stand-in for Minecraft's GuiGraphicsExtractor (the host, not part of the mod): counts the fills
// of a frame and prints each text drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public int fills;

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d colour %08X%s%n", text.getString(), x, y, color, shadow ? " shadow" : "");
    }
}
