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
}
