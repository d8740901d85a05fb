package app.events.core;

import android.content.Context;

import com.galvivo.weather.desk.UpdateWidgetService;

/**
 * Tells the app's home-screen widgets that the saved cities changed, so each redraws with the
 * selected city.
 */
public class CityChangeNotifier {

    private static CityChangeNotifier instance;

    private final Context context;

    private CityChangeNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CityChangeNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new CityChangeNotifier(context);
        }
        return instance;
    }

    public void notifyCityChanged() {
        UpdateWidgetService.startWidgetUpdates(context);
    }
}
