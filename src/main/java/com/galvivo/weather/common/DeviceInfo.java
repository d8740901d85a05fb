package com.galvivo.weather.common;

/**
 * Process-wide device flags.
 */
public class DeviceInfo {
    /**
     * Set once a one-time prompt (update, praise, ad-free) has been shown in this launch, so later
     * prompts and the start report stay quiet; cleared on the double-back exit.
     */
    public static boolean isOffline;
    /** Whether fontScale holds the system font scale. */
    public static boolean initialized;
    public static float fontScale = 1f;
}
