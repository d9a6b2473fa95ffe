// Stand-in for Minecraft's Window (the host, not part of the mod): an 854 px wide window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 427;
    }
}
