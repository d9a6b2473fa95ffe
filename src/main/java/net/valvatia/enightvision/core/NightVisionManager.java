/*
 * Keeps the on/off state in a static flag and copies it into the config's enabled field, with a
 * save on each change, only while rememberStateAcrossSessions is set.
 */
package net.valvatia.enightvision.core;

import net.valvatia.enightvision.config.ENightVisionConfig;

public class NightVisionManager {
    public static final String MOD_ID = "enightvision";
    public static final String MOD_NAME = "eNightVision";
    private static boolean active = false;

    /**
     * Reads the config, so it must run after ENightVisionConfig.initialize; before that, get()
     * yields defaults and active starts false.
     */
    public static void initialize() {
        ENightVisionConfig config = ENightVisionConfig.get();
        if (config.rememberStateAcrossSessions) {
            active = config.enabled;
        } else {
            active = false;
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean state) {
        active = state;
        ENightVisionConfig config = ENightVisionConfig.get();
        if (config.rememberStateAcrossSessions) {
            config.enabled = active;
            ENightVisionConfig.save();
        }
    }

    public static boolean toggle() {
        setActive(!active);
        return active;
    }

    /**
     * Clears only the runtime flag; config.enabled is not written here.
     */
    public static void onLevelChange() {
        ENightVisionConfig config = ENightVisionConfig.get();
        if (!config.rememberStateAcrossSessions) {
            active = false;
        }
    }
}
