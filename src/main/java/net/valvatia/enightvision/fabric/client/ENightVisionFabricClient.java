/*
 * Client entry point that wires night vision toggling into the game. It loads the config from the
 * loader's config directory, initializes the night vision manager, and registers a toggle key
 * binding under the mod's own category. An end-of-tick handler drains presses of that key, flips
 * the manager's state and gives feedback through the dynamic island, a sound and an action-bar
 * message as the config allows. Level changes are forwarded to the manager, and the HUD overlay is
 * appended to the HUD render list.
 */
package net.valvatia.enightvision.fabric.client;

import java.io.File;

import net.valvatia.enightvision.config.ENightVisionConfig;
import net.valvatia.enightvision.core.NightVisionManager;
import net.valvatia.enightvision.hud.NightVisionDynamicIsland;
import net.valvatia.enightvision.hud.NightVisionHudOverlay;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLevelEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

@Environment(EnvType.CLIENT)
public class ENightVisionFabricClient implements ClientModInitializer {

    /**
     * Static so the tick lambda can read it; set once during client initialization before that
     * lambda is registered.
     */
    private static KeyMapping toggleKeyMapping;

    @Override
    public void onInitializeClient() {
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        // Runs before any callback is registered, since the tick handler calls
        // ENightVisionConfig.get() on every press.
        ENightVisionConfig.initialize(configDir);
        NightVisionManager.initialize();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(NightVisionManager.MOD_ID, "general")
        );
        // Default key code for the toggle binding: 78 is N in GLFW's key table
        toggleKeyMapping = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.enightvision.toggle",
                78,
                category
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops rather than checking once so each press queued within a tick is handled; two
            // presses in one tick toggle on then off, each with its own feedback.
            while (toggleKeyMapping.consumeClick()) {
                boolean active = NightVisionManager.toggle();
                // Read per press, so config changes take effect without reinitializing.
                ENightVisionConfig config = ENightVisionConfig.get();
                // Fires even with no player present, unlike the sound and message below, which
                // need a player.
                NightVisionDynamicIsland.trigger(active);
                if (client.player != null) {
                    if (config.playToggleSound) {
                        if (active) {
                            client.player.playSound(SoundEvents.UI_TOAST_IN, 0.45F, 1.25F);
                        } else {
                            client.player.playSound(SoundEvents.UI_TOAST_OUT, 0.4F, 0.95F);
                        }
                    }
                    if (config.showActionBarMessage) {
                        Component statusText = active
                                ? Component.translatable("enightvision.on").withStyle(ChatFormatting.GREEN)
                                : Component.translatable("enightvision.off").withStyle(ChatFormatting.RED);
                        // The coloured on/off component is passed as the argument of the
                        // "enightvision.message" translation.
                        client.player.sendOverlayMessage(
                                Component.translatable("enightvision.message", statusText)
                        );
                    }
                }
            }
        });

        ClientLevelEvents.AFTER_CLIENT_LEVEL_CHANGE.register((client, level) ->
                NightVisionManager.onLevelChange()
        );

        // Added last, so it draws after previously registered HUD elements; the delta tracker is
        // ignored.
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(NightVisionManager.MOD_ID, "hud_overlay"), (graphicsExtractor, deltaTracker) ->
                NightVisionHudOverlay.render(graphicsExtractor)
        );
    }
}
