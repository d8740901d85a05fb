/*
 * Hosts the app's bottom-navigation shell: three tab fragments (weather, news, mine) share one
 * container, and only one is shown at a time because all the others are hidden. Selecting a
 * navigation item goes through the listener into switchToPage, which adds the tab fragment under
 * its tag on first use and records the page in AppState.currentPage; this holds whether the item
 * is tapped or chosen through start(), selectNewsTab or selectWeatherTab. createActivity must
 * build fragmentManager and fragmentMap before initNavigation, because the initial selection
 * already runs switchToPage. A weatherRefreshPending flag is set on onStop or when leaving the
 * weather tab, and it makes the weather tab send an auto-refresh broadcast the next time it is
 * visible.
 */
package com.galvivo.weather.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvivo.weather.AppLifecycleManager;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.common.ServerSync;
import com.galvivo.weather.desk.UpdateWidgetService;
import com.galvivo.weather.view.PlainView;
import com.galvivo.weather.presenter.AdPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.service.SpeechMusicService;
import com.galvivo.weather.ui.BaseActivity;
import com.galvivo.weather.ui.dialog.PraiseDialog;
import com.galvivo.weather.update.TtsSpeaker;
import com.galvivo.weather.update.UpdateHelper;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ToastUtils;
import lib.log.core.Logger;
import lib.push.core.ReportHelper;
import lib.push.core.PushHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<AdPresenter> implements PlainView {
    /**
     * Each tag is this prefix plus a short page suffix, so the FragmentManager can find a tab
     * fragment again after the activity is recreated.
     */
    public final String tabFragmentTagPrefix = "tab_fragment";
    /**
     * Page keys shared with AppState.currentPage and fragmentMap; the weather key is written as
     * the literal "PAGE_WEATHER" elsewhere in this class.
     */
    public final String pageNews = "PAGE_NEWS";

    public final String pageMine = "PAGE_MINE";

    public final String pageVideo = "PAGE_VIDEO";
    public final String pageGame = "PAGE_GAME";
    /**
     * Maps each page key to the single fragment instance for that tab; initFragments fills it and
     * switchToPage reads it.
     */
    private final Map<String, Fragment> fragmentMap = new HashMap<>();
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    FragmentManager fragmentManager;

    /**
     * True while the weather data may be stale: set when the activity stops or another tab is
     * chosen, and cleared by refreshWeather.
     */
    private boolean weatherRefreshPending;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressedTime;

    /**
     * Example: "PAGE_WEATHER" gives "tab_fragmentmain" and pageNews gives "tab_fragmentnews";
     * pageVideo, pageGame and any other key give an empty tag.
     */
    private String getFragmentTag(String page) {
        switch (page) {
            case "PAGE_WEATHER":
                return tabFragmentTagPrefix + "main";
            case pageNews:
                return tabFragmentTagPrefix + "news";
            case pageMine:
                return tabFragmentTagPrefix + "mine";
            default:
                return "";
        }
    }

    /**
     * Hides every fragment the manager holds, not only the tab ones, and commits only when there
     * is at least one. Allowing state loss lets a tab switch go through even after the activity's
     * state has been saved.
     */
    private void hideAllFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void initNavigation() {
        navigation.inflateMenu(R.menu.my_navigation_items);

        // Returning users do not see the second (news) item; only new users get it.
        if (!AppState.isNewUser) {
            MenuItem item = navigation.getMenu().findItem(R.id.item2);
            item.setVisible(false);
        }

        // Each selection switches the shown fragment and sets the bar's translucency, lighter over
        // the weather page and darker over the others; returning true keeps the item highlighted.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item1:
                        switchToPage("PAGE_WEATHER");
                        navigation.setBackgroundColor(getResources().getColor(R.color.trans20_black));
                        break;
                    case R.id.item2:
                        switchToPage(pageNews);
                        navigation.setBackgroundColor(getResources().getColor(R.color.trans80_black));
                        break;
                    case R.id.item3:
                        switchToPage(pageMine);
                        navigation.setBackgroundColor(getResources().getColor(R.color.trans80_black));
                        break;
                }
                return true;
            }
        });
        // setSelectedItemId fires the listener above, so this both highlights the item and shows
        // the page saved in AppState.currentPage; any value other than mine or news falls back to
        // weather.
        switch (AppState.currentPage) {
            case pageMine:
                navigation.setSelectedItemId(R.id.item3);
                break;
            case pageNews:
                navigation.setSelectedItemId(R.id.item2);
                break;
            default:
                navigation.setSelectedItemId(R.id.item1);
                break;

        }
    }

    /**
     * The flag is cleared before broadcasting, so one pending refresh produces one broadcast on
     * the application-wide LocalBroadcastManager.
     */
    private void refreshWeather() {
        weatherRefreshPending = false;
        LocalBroadcastManager.getInstance(YZApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("ACTION_AUTO_REFRESH_WEATHER"));
    }

    /**
     * currentPage is set first so that a new instance's initNavigation opens that page. When an
     * instance already exists, it always switches to the weather tab, and the top activity must be
     * a MainActivity for the cast to succeed: from a screen above it (EditCityActivity's back) a
     * MainActivity is started instead, and CLEAR_TOP brings the one in the stack back.
     */
    public static void start(Context context, String pageToShow) {
        AppState.currentPage = pageToShow;
        if (ActivityUtils.isActivityInStack(context, MainActivity.class.getCanonicalName())
                && AppLifecycleManager.getInstance().getCurrentActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) AppLifecycleManager.getInstance().getCurrentActivity();
            mainActivity.selectWeatherTab();
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            // When the caller is an activity it is finished after launching, so back from
            // MainActivity does not return to it; any exception there is only printed.
            try {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reuses a fragment the FragmentManager already holds under the tab's tag, as after
     * recreation, so that switchToPage shows it instead of adding a second copy; otherwise a new
     * one is created. Clearing the map first makes a repeated call replace all three entries.
     */
    public void initFragments() {
        fragmentMap.clear();
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag("PAGE_WEATHER"));
        if (fragment == null) {
            fragment = new MainFragment();
        }
        fragmentMap.put("PAGE_WEATHER", fragment);

        Fragment fragment2 = fragmentManager.findFragmentByTag(getFragmentTag(pageNews));
        if (fragment2 == null) {
            fragment2 = new BaiduNewsFragment();
        }
        fragmentMap.put(pageNews, fragment2);

        Fragment fragment3 = fragmentManager.findFragmentByTag(getFragmentTag(pageMine));
        if (fragment3 == null) {
            fragment3 = new MineFragment();
        }
        fragmentMap.put(pageMine, fragment3);

    }

    /**
     * page must be one of the three keys initFragments puts in fragmentMap, because the looked-up
     * fragment is used without a null check.
     */
    protected void switchToPage(String page) {
        switch (page) {
            case pageMine:
                AnalyticsUtils.trackEvent("My");
                break;
            default:
                break;
        }

        // Example: going from weather to news sets the flag; going from news back to weather finds
        // it set, refreshes once and clears it; selecting weather again then does nothing.
        if (TextUtils.equals(page, "PAGE_WEATHER") && weatherRefreshPending) {
            refreshWeather();
        } else if (!TextUtils.equals(page, "PAGE_WEATHER")) {
            weatherRefreshPending = true;
        }

        // currentPage is updated before the fragment is shown, so a later start() or recreation
        // restores this tab.
        AppState.currentPage = page;
        hideAllFragments();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentMap.get(page);
        // hideAllFragments commits asynchronously; running pending transactions first makes
        // isAdded and findFragmentByTag reflect that commit, so a fragment is added only once.
        fragmentManager.executePendingTransactions();
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(getFragmentTag(page)) == null) {
            fragmentTransaction
                    .add(R.id.tab_container, fragment, getFragmentTag(page))
                    .show(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Goes through the navigation listener, so the same path as a user tap runs.
     */
    public void selectNewsTab() {
        navigation.setSelectedItemId(R.id.item2);
    }

    public void selectWeatherTab() {
        navigation.setSelectedItemId(R.id.item1);
    }

    /**
     * fragmentManager is assigned before initFragments, which looks up tags with it, and
     * initNavigation runs last because its first selection calls switchToPage and needs both.
     */
    @Override
    protected void createActivity() {
        setContentView(R.layout.activity_main);
        UpdateWidgetService.startWidgetUpdates(this);
        fragmentManager = getSupportFragmentManager();

        initFragments();

        mPresenter = new AdPresenter(this);

        if (!TextUtils.equals("debug", "releasemengji") && AppState.isReady) {
            UpdateHelper.checkUpdate(this, this, false);
        }
        // AppState.isReady works as a once-per-launch gate: clearing it here makes the ad config,
        // open counter, rating prompt, start report and server sync run only on the first
        // creation, and onBackPressed sets it again on exit.
        if (AppState.isReady) {
            AppState.isReady = false;

            mPresenter.loadAdConfig();

            AppPreferences.incrementOpenCount(this);

            // The rating prompt and the start report are skipped while DeviceInfo.isOffline is
            // set.
            if (!DeviceInfo.isOffline) {
                PraiseDialog.showPraiseIfDue(this);
            }

            if (!DeviceInfo.isOffline) {
                ReportHelper.reportAppStart(this);
            }

            ServerSync.syncAll(getContext());
        }

        // Kept on the shared TtsSpeaker so that onDestroy can stop the same service.
        TtsSpeaker.getInstance().serviceIntent = new Intent(MainActivity.this, SpeechMusicService.class);

        initNavigation();
    }

    /**
     * Example: a first press at time 10000 (last 0) shows the toast and stores 10000; a second
     * press at 11500 is 1500 ms later and exits; a press at 12500 instead would show the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if ((now - lastBackPressedTime) > 2000) {
            lastBackPressedTime = now;
            ToastUtils.showToastText(this, "再按一次退出应用");
        } else {
            // Resets the shared flags so the next launch runs the first-launch block in
            // createActivity again; it also refreshes the widgets and stops speech before
            // finishing and exiting.
            AppState.isForeground = false;

            DeviceInfo.isOffline = false;
            AppState.isReady = true;
            UpdateWidgetService.startWidgetUpdates(this);
            TtsSpeaker.getInstance().stop(this);
            finish();
            AppLifecycleManager.getInstance().exitApp();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentMap != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (String key : fragmentMap.keySet()) {
                Fragment fragment = fragmentMap.get(key);
                if (fragment != null) {
                    if (fragment.isAdded() || fragmentManager.findFragmentByTag(getFragmentTag(key)) != null) {
                        transaction.remove(fragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the service named by the intent that createActivity stored; the null check covers
        // a destroy that comes before that intent is set.
        if (TtsSpeaker.getInstance().serviceIntent != null)
            stopService(TtsSpeaker.getInstance().serviceIntent);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A push URL stored while the app was away is used once: it is cleared before handling, so
        // later resumes do not open it again.
        String url = PushHelper.pendingUrl;
        if (!TextUtils.isEmpty(url)) {
            PushHelper.pendingUrl = null;
            PushHelper.handlePush(getContext(), url);
        }
        // The refresh runs only if the weather tab is selected; otherwise the flag stays set until
        // switchToPage returns to weather.
        if (weatherRefreshPending) {
            if (navigation.getSelectedItemId() == R.id.item1) {
                refreshWeather();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info("自动更新天气：onStop");
        // Every stop marks the weather as stale, so the next resume on the weather tab triggers a
        // refresh.
        weatherRefreshPending = true;
    }
}
