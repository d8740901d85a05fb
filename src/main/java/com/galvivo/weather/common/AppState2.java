package com.galvivo.weather.common;

/**
 * Process-wide flags of the home page.
 */
public class AppState2 {
    /** Whether the app is in the foreground; cleared on the double-back exit. */
    public static boolean isForeground;
    /** Whether a tip bubble was shown in this launch (TipPopManager shows one per launch). */
    public static boolean tipShown;
}
