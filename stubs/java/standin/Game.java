// The stand-in game (the host, not part of the mod): starts the mod's entry classes as the loader
// would, then plays each event named on the command line and prints what the mod asked for. Each
// event is posted on every loader's bus: only the started loader's has the mod's listeners.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLevelEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.valvatia.enightvision.forge.ENightVisionForge;
import net.valvatia.enightvision.neoforge.ENightVisionNeoForge;

public class Game {
    public static void play(String[] args) throws Exception {
        String loader = args[0];
        Minecraft mc = Minecraft.getInstance();
        JsonObject lang = JsonParser.parseString(Main.resource("assets/enightvision/lang/en_us.json")).getAsJsonObject();
        lang.entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));

        switch (loader) {
            case "fabric" -> {
                JsonObject entrypoints = JsonParser.parseString(Main.resource("fabric.mod.json")).getAsJsonObject().getAsJsonObject("entrypoints");
                for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) create(main.getAsString())).onInitialize();
                }
                for (JsonElement client : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
                }
            }
            case "forge" -> {
                new ENightVisionForge();
                net.minecraftforge.client.event.RegisterKeyMappingsEvent.BUS.post(new net.minecraftforge.client.event.RegisterKeyMappingsEvent());
                AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(mc.hud));
            }
            case "neoforge" -> {
                IEventBus modBus = BusBuilder.builder().build();
                new ENightVisionNeoForge(modBus, new ModContainer());
                modBus.post(new RegisterKeyMappingsEvent());
            }
        }
        mc.keyMappings.forEach(key -> System.out.println("key " + key));

        for (int i = 1; i < args.length; i++) {
            System.out.println("> " + args[i]);
            switch (args[i]) {
                case "join" -> {
                    mc.player = new LocalPlayer();
                    mc.cameraEntity = mc.player;
                    ClientLevelEvents.AFTER_CLIENT_LEVEL_CHANGE.fire(listener -> listener.afterLevelChange(mc, new ClientLevel()));
                }
                // Every registered mapping gets one click whatever key it is bound to, whereas in
                // Minecraft a key press clicks only the mappings bound to that key.
                case "press" -> mc.keyMappings.forEach(KeyMapping::click);
                case "tick" -> {
                    ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(mc));
                    TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
                case "frame" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    // The HUD is rendered with a null delta tracker, where Minecraft passes the
                    // frame's timing object.
                    mc.hud.render(graphics, null);
                    NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
                    System.out.println("fills " + graphics.fills);
                }
                case "effect" -> {
                    report("player", mc.player);
                    report("other", new LivingEntity());
                }
                case "respawn" -> {
                    mc.player = new LocalPlayer();
                    mc.cameraEntity = mc.player;
                    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone());
                }
                case "leave" -> {
                    ClientLevelEvents.AFTER_CLIENT_LEVEL_CHANGE.fire(listener -> listener.afterLevelChange(mc, null));
                    net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut.BUS.post(new net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut());
                    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                    mc.player = null;
                    mc.cameraEntity = null;
                }
                case "wait" -> Thread.sleep(Long.parseLong(args[++i]));
                default -> throw new IllegalArgumentException("unknown event " + args[i]);
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void report(String name, LivingEntity entity) {
        if (entity == null) {
            System.out.println(name + ": none");
        } else {
            System.out.println(name + " hasEffect " + entity.hasEffect(MobEffects.NIGHT_VISION) + " getEffect " + entity.getEffect(MobEffects.NIGHT_VISION));
        }
    }
}
