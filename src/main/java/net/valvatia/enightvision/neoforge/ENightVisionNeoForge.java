/*
 * Client-only NeoForge entry point that loads the config from the loader's config directory,
 * initializes the night vision manager, and connects game events to both. Key registration goes
 * through the mod bus, while tick, logout, player-clone and GUI render listeners go on the global
 * NeoForge bus. Each client tick drains queued presses of the toggle key, flips the manager's
 * state and reports it through the dynamic island, an optional sound and an optional action bar
 * message. Logging out and player cloning both tell the manager the level changed.
 */
package net.valvatia.enightvision.neoforge;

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
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = NightVisionManager.MOD_ID, dist = Dist.CLIENT)
public class ENightVisionNeoForge {

    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(NightVisionManager.MOD_ID, "general"));

    public static final KeyMapping TOGGLE_KEY_MAPPING = new KeyMapping("key.enightvision.toggle", 78, CATEGORY); // 78 is N in GLFW's key table

    public ENightVisionNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        // Config is initialized before the manager, so the config exists by the time the manager
        // starts.
        ENightVisionConfig.initialize(configDir);
        NightVisionManager.initialize();

        // Key mappings must be registered through the mod bus event, not the game event bus.
        modEventBus.addListener(ENightVisionNeoForge::registerBindings);

        NeoForge.EVENT_BUS.addListener(ENightVisionNeoForge::onClientTick);
        NeoForge.EVENT_BUS.addListener(ENightVisionNeoForge::onLoggingOut);
        NeoForge.EVENT_BUS.addListener(ENightVisionNeoForge::onPlayerClone);
        NeoForge.EVENT_BUS.addListener(ENightVisionNeoForge::onRenderGuiPost);
    }

    private static void registerBindings(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(TOGGLE_KEY_MAPPING);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick yields true once per queued press, so two presses in one tick toggle on and
        // then back off.
        while (TOGGLE_KEY_MAPPING.consumeClick()) {
            boolean active = NightVisionManager.toggle();
            ENightVisionConfig config = ENightVisionConfig.get();
            var mc = Minecraft.getInstance();

            // The island is triggered even when no player exists; only sound and message depend on
            // one.
            NightVisionDynamicIsland.trigger(active);

            if (mc.player != null) {
                if (config.playToggleSound) {
                    if (active) {
                        // Turning on plays a slightly louder, higher-pitched cue than turning off.
                        mc.player.playSound(SoundEvents.UI_TOAST_IN, 0.45f, 1.25f);
                    } else {
                        mc.player.playSound(SoundEvents.UI_TOAST_OUT, 0.4f, 0.95f);
                    }
                }

                if (config.showActionBarMessage) {
                    Component statusText = active
                            ? Component.translatable("enightvision.on").withStyle(ChatFormatting.GREEN)
                            : Component.translatable("enightvision.off").withStyle(ChatFormatting.RED);
                    // The colored status component fills the argument slot of the message
                    // translation.
                    mc.player.sendOverlayMessage(Component.translatable("enightvision.message", statusText));
                }
            }
        }
    }

    private static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        NightVisionManager.onLevelChange();
    }

    /**
     * Clone fires when the client player entity is replaced, such as on respawn.
     */
    private static void onPlayerClone(ClientPlayerNetworkEvent.Clone event) {
        NightVisionManager.onLevelChange();
    }

    private static void onRenderGuiPost(RenderGuiEvent.Post event) {
        // Drawing on the Post phase puts the overlay on top of the vanilla GUI.
        NightVisionHudOverlay.render(event.getGuiGraphics());
    }
}
