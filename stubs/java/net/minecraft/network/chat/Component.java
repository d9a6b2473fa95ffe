// Stand-in for Minecraft's Component (the host, not part of the mod): literal or translated text,
// resolved through the lang entries the host loaded, falling back to the key as the game does.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    /** The loaded lang entries, key to text. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() {
        if (key == null) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), resolved);
    }

    /** The colour of this text and of the parts inside it, as " text=COLOUR" each. */
    public String colours() {
        StringBuilder out = new StringBuilder(style == null ? "" : " " + getString() + "=" + style);
        for (Object arg : args) {
            if (arg instanceof Component c) out.append(c.colours());
        }
        return out.toString();
    }
}
