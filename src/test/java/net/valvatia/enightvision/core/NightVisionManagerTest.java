/*
 * Checks how NightVisionManager takes its starting state from the config, keeps or drops it on a
 * level change, and saves toggles. start writes the settings and initializes the config before the
 * manager, which reads it.
 */
package net.valvatia.enightvision.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.valvatia.enightvision.config.ENightVisionConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NightVisionManagerTest {
    @TempDir
    Path dir;

    private Path start(String settings) throws Exception {
        Path file = dir.resolve("enightvision.json");
        Files.writeString(file, settings);
        ENightVisionConfig.initialize(dir.toFile());
        NightVisionManager.initialize();
        return file;
    }

    @Test
    void rememberedStateSurvivesAResetAndEachToggleIsSaved() throws Exception {
        Path file = start("{\"enabled\": true}");
        assertTrue(NightVisionManager.isActive());
        NightVisionManager.onLevelChange();
        assertTrue(NightVisionManager.isActive());
        // toggle returns the new state, so on becomes false, and the file is rewritten with it.
        assertFalse(NightVisionManager.toggle());
        assertTrue(Files.readString(file).contains("\"enabled\": false"));
    }

    @Test
    void forgottenStateStartsOffIsNeverSavedAndResets() throws Exception {
        String settings = "{\"enabled\": true, \"rememberStateAcrossSessions\": false}";
        Path file = start(settings);
        // With remembering off, "enabled": true in the file is ignored and the manager starts off.
        assertFalse(NightVisionManager.isActive());
        assertTrue(NightVisionManager.toggle());
        // The file still holds the exact string written, so this toggle wrote nothing.
        assertEquals(settings, Files.readString(file));
        NightVisionManager.onLevelChange();
        // Remembering is off, so the level change drops the state back to off.
        assertFalse(NightVisionManager.isActive());
    }
}
