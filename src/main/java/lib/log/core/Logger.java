package lib.log.core;

/**
 * The app's info log (MainActivity, MainFragment); it hands on to the orhanobut logger.
 */
public class Logger {

    public static void info(String message) {
        com.orhanobut.logger.Logger.i(message);
    }
}
