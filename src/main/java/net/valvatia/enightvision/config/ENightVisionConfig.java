/*
 * Holds the mod's settings as one shared instance, stored as pretty-printed JSON in
 * enightvision.json through Gson. initialize must run first to set the file path; until then save
 * does nothing and load only installs defaults. When the file is missing, empty or unreadable,
 * load replaces the instance with defaults and writes them back.
 */
package net.valvatia.enightvision.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ENightVisionConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ENightVisionConfig instance;
    private static File configFile;

    public boolean enabled = false;
    public boolean rememberStateAcrossSessions = true;
    public boolean playToggleSound = true;
    public boolean showActionBarMessage = false;
    public boolean showHudIndicator = true;
    public boolean dynamicIslandNotification = true;

    /**
     * Builds a default instance lazily, so callers never get null, even before load has run.
     */
    public static ENightVisionConfig get() {
        if (instance == null) {
            instance = new ENightVisionConfig();
        }
        return instance;
    }

    public static void initialize(File configDir) {
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        configFile = new File(configDir, "enightvision.json");
        load();
    }

    public static void load() {
        if (configFile == null || !configFile.exists()) {
            instance = new ENightVisionConfig();
            save();
            return;
        }
        try (FileReader reader = new FileReader(configFile)) {
            ENightVisionConfig loaded = GSON.fromJson(reader, ENightVisionConfig.class);
            // Gson returns null for an empty file, so that case falls back to defaults the same
            // way a missing file does.
            if (loaded != null) {
                instance = loaded;
            } else {
                instance = new ENightVisionConfig();
                save();
            }
        } catch (Exception e) {
            System.err.println("[eNightVision] Failed to load config, falling back to defaults: " + e.getMessage());
            instance = new ENightVisionConfig();
            save();
        }
    }

    public static void save() {
        if (configFile == null) return;
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(get(), writer);
        } catch (IOException e) {
            System.err.println("[eNightVision] Failed to save config: " + e.getMessage());
        }
    }
}
