// Stand-in for Fabric API's HudElementRegistry (the host, not part of the mod): adds to the game's HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static void addLast(Identifier id, LayeredDraw.Layer element) {
        Minecraft.getInstance().hud.add(id, element);
    }
}
