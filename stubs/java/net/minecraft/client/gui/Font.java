// Stand-in for Minecraft's Font (the host, not part of the mod): 6 px a character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
