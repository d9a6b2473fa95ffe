/*
 * Checks how ENightVisionConfig reads its JSON file. Keys missing from the file keep their field
 * defaults, and an empty or cut-off file is replaced on disk by the defaults.
 */
package net.valvatia.enightvision.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.GsonBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ENightVisionConfigTest {
    @TempDir
    Path dir;

    /**
     * initialize is given the folder and finds enightvision.json inside it. get then returns what
     * was loaded.
     */
    private ENightVisionConfig load(String content) throws Exception {
        Files.writeString(dir.resolve("enightvision.json"), content);
        ENightVisionConfig.initialize(dir.toFile());
        return ENightVisionConfig.get();
    }

    @Test
    void keysLeftOutKeepTheirDefaults() throws Exception {
        ENightVisionConfig config = load("{\"enabled\": true, \"playToggleSound\": false}");
        assertTrue(config.enabled);
        assertFalse(config.playToggleSound);
        assertTrue(config.rememberStateAcrossSessions);
        assertFalse(config.showActionBarMessage);
        assertTrue(config.showHudIndicator);
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "{\"enabled\": true, \"showHudIndicator\": "})
    void emptyOrBrokenFileIsReplacedWithTheDefaults(String content) throws Exception {
        assertFalse(load(content).enabled);
        // The rewritten file must match Gson's pretty printing of a fresh config exactly, so the
        // stored format is Gson's.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new ENightVisionConfig()),
                Files.readString(dir.resolve("enightvision.json")));
    }
}
