package net.valvatia.enightvision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Each job played on the stand-in game as a player would, in a fresh game directory. */
class StandInGameTest {
    /**
     * JUnit gives each test its own empty directory, so no settings file carries over from another
     * test.
     */
    @TempDir
    Path gameDir;

    /** Starts the stand-in game with these settings (null: no file) and events; returns what it printed. */
    private String play(String settings, String events) throws Exception {
        // The folder must exist before the settings can be written, and it is where the game
        // looks: config under its working directory.
        Files.createDirectories(gameDir.resolve("config"));
        // With null, no file is written, so the game starts from its defaults and creates the file
        // itself.
        if (settings != null) Files.writeString(settingsFile(), settings);
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "standin.Main"));
        command.addAll(List.of(events.split(" ")));
        Process game = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start();
        // Stderr is merged into stdout and read to the end before waiting, so a stack trace lands
        // in out and a full pipe cannot stall the child.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with the game's whole output as the message.
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    private Path settingsFile() {
        return gameDir.resolve("config/enightvision.json");
    }

    private static void assertPrinted(String out, String... lines) {
        // A substring match, so each expected line may sit anywhere and extra output is ignored.
        for (String line : lines) assertTrue(out.contains(line), "no \"" + line + "\" in:\n" + out);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void eachLoaderStartsTheModAndItsKeyTurnsNightVisionOn(String loader) throws Exception {
        // The tick consumes the queued press and turns night vision on. The frame draws the HUD,
        // and the effect event reports hasEffect and getEffect for the player and for another
        // entity.
        String out = play(null, loader + " join press tick frame effect");
        assertPrinted(out, "key key.enightvision.toggle \"Toggle Night Vision\" key 78 in \"eNightVision\"",
                "sound minecraft:ui.toast.in volume 0.45 pitch 1.25",
                "text \"✦ NV\" at 6,6 colour FF00D2FF",
                "player hasEffect true getEffect MobEffectInstance[effect=minecraft:night_vision, duration=-1, amplifier=0, ambient=false, visible=false, showIcon=false]",
                "other hasEffect false getEffect null");
        // The action-bar message is off by default.
        assertFalse(out.contains("actionbar"), out);
    }

    @Test
    void everyQueuedPressTogglesOnceAndTheStateIsSavedEvenWithNoPlayer() throws Exception {
        // There is no join, so there is no player. The first tick consumes one press and the
        // second consumes the other two, so the state goes off, on, off, on and ends ON.
        String out = play(null, "forge press tick press press tick wait 400 frame");
        // No player: no sound and no corner indicator, but the island shows.
        assertFalse(out.contains("sound") || out.contains("✦ NV"), out);
        assertPrinted(out, "text \"ON\"");
        assertTrue(Files.readString(settingsFile()).contains("\"enabled\": true"));
    }

    @Test
    void feedbackFollowsTheSoundAndMessageSettings() throws Exception {
        String out = play("{\"showActionBarMessage\": true}", "neoforge join press tick press tick");
        // The first toggle shows ON in green, and the second shows OFF in red with the off sound.
        assertPrinted(out, "actionbar \"Night Vision: ON\" ON=GREEN", "actionbar \"Night Vision: OFF\" OFF=RED",
                "sound minecraft:ui.toast.out volume 0.4 pitch 0.95");
        // The same directory is reused, so this overwrites the first settings. With no action-bar
        // key given, the message stays off.
        out = play("{\"playToggleSound\": false}", "fabric join press tick");
        assertFalse(out.contains("sound") || out.contains("actionbar"), out);
    }

    @Test
    void islandShowsTheStateMorphsOnAToggleAndLeavesAfterItsTime() throws Exception {
        // The output is cut at each "> frame" marker, so frames[n] is what followed the nth frame.
        // These come after wait 500 once on, after wait 400 once off, and after a further wait
        // 2600.
        String[] frames = play(null, "fabric join press tick wait 500 frame press tick wait 400 frame wait 2600 frame").split("> frame");
        assertPrinted(frames[1], "text \"eNightVision\" at 163,18 colour FFF5F5FA", "text \"ON\" at 263,18 colour FF00D2FF", "text \"✦ NV\" at 6,6");
        // A toggle while showing keeps the island out and turns it red; off, the indicator goes.
        assertPrinted(frames[2], "text \"OFF\" at 261,18 colour FFFF5555");
        assertFalse(frames[2].contains("✦ NV"), frames[2]);
        // No fills and no text means the island has gone.
        assertPrinted(frames[3], "fills 0");
        assertFalse(frames[3].contains("text"), frames[3]);
    }

    @Test
    void cornerIndicatorStaysHiddenWhenSwitchedOff() throws Exception {
        String out = play("{\"showHudIndicator\": false}", "neoforge join press tick frame");
        assertFalse(out.contains("✦ NV"), out);
    }

    @Test
    void missingSettingsFileIsCreatedWithTheDefaults() throws Exception {
        play(null, "neoforge");
        // The exact layout matters: two-space indent, keys in this order, and no trailing newline.
        assertEquals("{\n  \"enabled\": false,\n  \"rememberStateAcrossSessions\": true,\n  \"playToggleSound\": true,\n"
                + "  \"showActionBarMessage\": false,\n  \"showHudIndicator\": true,\n  \"dynamicIslandNotification\": true\n}",
                Files.readString(settingsFile()));
    }

    /**
     * Respawn is only tried on neoforge, whose Clone event stands for it. Leave-then-join is tried
     * on each loader.
     */
    @ParameterizedTest
    @CsvSource({"fabric, leave join", "forge, leave join", "neoforge, leave join", "neoforge, respawn"})
    void sessionResetTurnsNightVisionOffWhenNotRemembered(String loader, String reset) throws Exception {
        // Night vision is turned on before the reset, so finding it off shows the reset cleared
        // it.
        String out = play("{\"rememberStateAcrossSessions\": false}", loader + " join press tick " + reset + " effect");
        assertPrinted(out, "player hasEffect false getEffect null");
    }
}
