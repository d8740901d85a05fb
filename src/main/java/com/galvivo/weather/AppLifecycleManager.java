package com.galvivo.weather;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activity stack (registered by YZApplication): the current activity, whether a
 * screen is in the stack, and finishing them all on exit.
 */
public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static AppLifecycleManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppLifecycleManager getInstance() {
        if (instance == null) {
            instance = new AppLifecycleManager();
        }
        return instance;
    }

    /** The activity on top of the stack, or null when none is open. */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Whether an activity of the given class name is in the stack. */
    public boolean hasActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity is the current one.
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
