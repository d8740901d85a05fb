package app.events.core;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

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
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }
}
