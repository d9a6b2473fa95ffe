/*
 * Wires the mod into Forge's client events. It loads the config and then the state, registers the
 * toggle key, polls that key on each client tick, adds the HUD layer and resets the state on
 * logout. Each press flips the state, starts the island animation and, depending on config flags,
 * plays a sound and shows an action-bar message.
 */
package net.valvatia.enightvision.forge;

import java.io.File;

import net.valvatia.enightvision.config.ENightVisionConfig;
import net.valvatia.enightvision.core.NightVisionManager;
import net.valvatia.enightvision.hud.NightVisionDynamicIsland;
import net.valvatia.enightvision.hud.NightVisionHudOverlay;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(NightVisionManager.MOD_ID)
public class ENightVisionForge {
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(NightVisionManager.MOD_ID, "general"));
    public static final KeyMapping TOGGLE_KEY_MAPPING = new KeyMapping("key.enightvision.toggle", 78, CATEGORY); // 78 is N in GLFW's key table

    public ENightVisionForge() {
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        // The config must be loaded first, because NightVisionManager.initialize reads enabled and
        // rememberStateAcrossSessions from it.
        ENightVisionConfig.initialize(configDir);
        NightVisionManager.initialize();

        RegisterKeyMappingsEvent.BUS.addListener(event -> event.register(TOGGLE_KEY_MAPPING));

        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            // The loop drains every queued press, so two presses within one tick toggle twice and
            // end on the original state.
            while (TOGGLE_KEY_MAPPING.consumeClick()) {
                boolean active = NightVisionManager.toggle();
                ENightVisionConfig config = ENightVisionConfig.get();
                Minecraft mc = Minecraft.getInstance();
                
                // This runs before the player null check, so the island animates even when no
                // player is loaded.
                NightVisionDynamicIsland.trigger(active);

                if (mc.player != null) {
                    if (config.playToggleSound) {
                        if (active) {
                            // Turning on plays the toast-in sound slightly louder and higher
                            // (0.45, 1.25) than the toast-out sound used for off (0.40, 0.95).
                            mc.player.playSound(SoundEvents.UI_TOAST_IN, 0.45f, 1.25f);
                        } else {
                            mc.player.playSound(SoundEvents.UI_TOAST_OUT, 0.40f, 0.95f);
                        }
                    }
                    if (config.showActionBarMessage) {
                        Component statusText = active ?
                                Component.translatable("enightvision.on").withStyle(ChatFormatting.GREEN) :
                                Component.translatable("enightvision.off").withStyle(ChatFormatting.RED);
                        // The translated on/off text, coloured green or red, is passed as the
                        // argument of the enightvision.message key.
                        mc.player.sendOverlayMessage(Component.translatable("enightvision.message", statusText));
                    }
                }
            }
        });

        // The layer passes only the graphics object to render, which draws both the island and the
        // corner indicator.
        AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw().add(Identifier.fromNamespaceAndPath(NightVisionManager.MOD_ID, "hud_overlay"), (graphicsExtractor, deltaTracker) -> NightVisionHudOverlay.render(graphicsExtractor)));

        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> NightVisionManager.onLevelChange());
    }
}
