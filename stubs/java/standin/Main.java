// The stand-in game's start (the host, not part of the mod): applies the mod's mixin config, found
// where the loader named by the first argument finds it, then plays the events named by the rest.
// No game class may load before the mixin is applied, so the events live in Game.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

public class Main {
    public static void main(String[] args) throws Exception {
        LoaderMixinService.boot(mixinConfig(args[0]));
        Game.play(args);
    }

    static String mixinConfig(String loader) throws IOException {
        switch (loader) {
            case "fabric":
                return JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject().getAsJsonArray("mixins").get(0).getAsString();
            case "forge":
                for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
                    try (InputStream in = url.openStream()) {
                        String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                        if (configs != null) return configs;
                    }
                }
                throw new IllegalStateException("no MixinConfigs in any manifest");
            case "neoforge":
                Matcher mixins = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(resource("META-INF/neoforge.mods.toml"));
                if (!mixins.find()) throw new IllegalStateException("no [[mixins]] in neoforge.mods.toml");
                return mixins.group(1);
            default:
                throw new IllegalArgumentException("the first argument is the loader: fabric, forge or neoforge");
        }
    }

    static String resource(String name) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
