/*
 * Holds one process-wide int that defaults to -1 until setValue is called.
 */
package com.galvivo.weather.utils;

public class ConfigManager {
    /**
     * This field is static, so every instance reads and writes the same value.
     */
    private static int value = -1;

    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (null == instance) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        ConfigManager.value = value;
    }
}
