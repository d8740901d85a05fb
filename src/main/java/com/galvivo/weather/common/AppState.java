package com.galvivo.weather.common;

/**
 * Process-wide state of the main shell.
 */
public class AppState {
    /** The tab MainActivity opens on ("PAGE_WEATHER", ...). */
    public static String currentPage = "PAGE_WEATHER";
    /** A new user gets the news tab. */
    public static boolean isNewUser;
    /** True until MainActivity has run its once-per-launch work; the double-back exit sets it again. */
    public static boolean isReady = true;
    /** Whether the app is in the foreground; cleared on the double-back exit. */
    public static boolean isForeground;
    /** Whether a tip bubble was shown in this launch (TipPopManager shows one per launch). */
    public static boolean tipShown;
}
