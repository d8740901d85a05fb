/*
 * Drives the settings screen: it binds a column of setting rows and dispatches each tap by view id
 * from one click handler. Most taps log an analytics event and then open a screen, web page,
 * dialog or update check. Invite friends goes through the SharePresenter created in onViewCreated,
 * and the result arrives in onShareLoaded, which turns it into a web share. Cache clearing is
 * confirmed by a dialog and runs off the main thread. It then refreshes the cache size label,
 * which onResume also refreshes along with the new-version hint.
 */
package com.galvivo.weather.ui.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.ad.helper.AdLoader;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ShareRespModel;
import com.galvivo.weather.presenter.SharePresenter;
import com.galvivo.weather.ui.AboutActivity;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.city.EditCityActivity;
import com.galvivo.weather.ui.web.AdsWebViewActivity;
import com.galvivo.weather.ui.web.NormalWebViewActivity;
import com.galvivo.weather.update.UpdateHelper;
import com.galvivo.weather.update.WXShareHelper;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.CacheUtils;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.FeedbackUtils;
import com.galvivo.weather.utils.PrefsUtils;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.view.ShareView;
import com.galvivo.weather.widget.SettingItemView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MineFragment extends BaseFragment<SharePresenter> implements ShareView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCityManage)
    LinearLayout llCityManage;
    @BindView(R.id.llFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.itemPraise)
    SettingItemView itemPraise;
    @BindView(R.id.itemInviteFriends)
    SettingItemView itemInviteFriends;
    @BindView(R.id.itemCheckUpdate)
    SettingItemView itemCheckUpdate;
    @BindView(R.id.itemClearCache)
    SettingItemView itemClearCache;
    @BindView(R.id.itemDeskStop)
    SettingItemView itemDeskStop;
    @BindView(R.id.itemAgreement)
    SettingItemView itemAgreement;
    @BindView(R.id.itemAbout)
    SettingItemView itemAbout;
    @BindView(R.id.itemRingtone)
    SettingItemView itemRingtone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected String getTitle() {
        return "我的页面";
    }

    /**
     * Shows the loading view and deletes the app cache on an io thread. Back on the main thread it
     * updates the size label, hides the loading view and shows a success toast. The empty string
     * emitted only signals that the deletion has finished.
     */
    @SuppressLint("CheckResult")
    private void clearCache() {
        getLoadingView().show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                CacheUtils.clearAppCache(context);
                emitter.onNext("");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) {
                        refreshCacheSize();
                        getLoadingView().dismiss();
                        ToastUtils.showToastText(getContext(), "清除缓存成功");
                    }
                });
    }

    /**
     * Reads the current size from CacheUtils each time and shows it in the clear-cache row, so it
     * is called both after clearing and on every resume.
     */
    private void refreshCacheSize() {
        itemClearCache.setRightText("已使用 " + CacheUtils.getCacheSize(context));
    }

    /**
     * Only the positive button starts clearCache; any other button leaves the cache as it is.
     */
    private void confirmClearCache() {
        DialogUtil.showConfirmDialog(context, "确认要清除缓存吗？", new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    clearCache();
                }
            }
        });
    }

    /**
     * Single handler for all ten bound rows: the binding passes the tapped view and the switch
     * picks the action by its id, so a new row needs an id in this list and a case below.
     */
    @OnClick({
            R.id.itemRingtone,
            R.id.llCityManage,
            R.id.llFeedback,
            R.id.itemPraise,
            R.id.itemInviteFriends,
            R.id.itemCheckUpdate,
            R.id.itemClearCache,
            R.id.itemDeskStop,
            R.id.itemAgreement,
            R.id.itemAbout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.itemRingtone:
                AnalyticsUtils.trackEvent("EVENT_ID_My_Ringtone");

                // The ringtone page address and title come from AppPreferences, not from this
                // class.
                String ringtoneUrl = AppPreferences.getRingtoneUrl(context);
                String ringtoneTitle = AppPreferences.getRingtoneTitle(context);
                AdsWebViewActivity.start(context, ringtoneUrl, ringtoneTitle, "TYPE_RINGTONE", false);

                break;
            case R.id.llCityManage:
                AnalyticsUtils.trackEvent("My_City");
                context.startActivity(new Intent(context, EditCityActivity.class));
                break;
            case R.id.llFeedback:
                AnalyticsUtils.trackEvent("My_Feedback");
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the click arrives.
                FeedbackUtils.openFeedback(Objects.requireNonNull(getActivity()));
                break;
            case R.id.itemPraise:
                AnalyticsUtils.trackEvent("My_GiveMePraise");
                // openAppStore returns false when no store could be opened, and in that case a
                // failure toast is shown instead.
                if (!ActivityUtils.openAppStore(context)) {
                    ToastUtils.showToastText(context, "抱歉，打开应用市场失败。");
                }
                break;
            case R.id.itemInviteFriends:
                AnalyticsUtils.trackEvent("My_InviteFriends");
                // Nothing is shared here; the shared content is put together in onShareLoaded, the
                // ShareView callback this presenter was given.
                presenter.loadShare();
                break;
            case R.id.itemCheckUpdate:
                AnalyticsUtils.trackEvent("My_Update");
                UpdateHelper.checkUpdate(getContext(), this, true);
                break;
            case R.id.itemClearCache:
                AnalyticsUtils.trackEvent("My_Cache");
                // When the size text is exactly "0K", a toast is shown and the method returns
                // before the confirm dialog, so an empty cache is never cleared; any other text
                // goes on to confirmClearCache.
                if (TextUtils.equals("0K", CacheUtils.getCacheSize(context))) {
                    ToastUtils.showToastText(getContext(), "已经很干净了");
                    return;
                }
                confirmClearCache();
                break;
            case R.id.itemDeskStop:
                AnalyticsUtils.trackEvent("My_DESK_STOP");
                showSolutionDialog();
                break;
            case R.id.itemAgreement:
                NormalWebViewActivity.start(context, "http://www.weather-app.example/privacy.html",
                        "服务与隐私协议");
                break;
            case R.id.itemAbout:
                AnalyticsUtils.trackEvent("My_About");
                startActivity(new Intent(context, AboutActivity.class));
                break;
        }
    }

    /**
     * Shows the operation_text string; only the positive button is handled, and it just dismisses
     * the dialog.
     */
    private void showSolutionDialog() {
        DialogUtil.showMessageDialog(context, getString(R.string.operation_text),
                "解决方案", "", "知道了", true,
                new DialogInterface.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onFirstShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here so the label also reflects cache changes made while the fragment was not
        // visible.
        refreshCacheSize();
        // The "有新版本" hint is set when UpdateHelper.isNewerVersion judges the stored latest version
        // newer.
        if (UpdateHelper.isNewerVersion(PrefsUtils.getLatestVersion(context))) {
            itemCheckUpdate.setRightText("有新版本");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(this, tvTitle);
        // Created after the view exists, with this fragment as its ShareView; invite-friends
        // clicks call presenter and depend on this assignment.
        presenter = new SharePresenter(this);
        RippleUtils.applyRipple(llCityManage);
        RippleUtils.applyRipple(llFeedback);
        // Invite friends gets a ripple only if it is visible at this point; a later visibility
        // change does not add one.
        if (itemInviteFriends.getVisibility() == View.VISIBLE) {
            RippleUtils.applyRipple(itemInviteFriends);
        }
        RippleUtils.applyRipple(itemPraise);
        RippleUtils.applyRipple(itemCheckUpdate);
        RippleUtils.applyRipple(itemClearCache);
        RippleUtils.applyRipple(itemDeskStop);
        RippleUtils.applyRipple(itemAbout);
        // Asks AdLoader to load ads for the single scene id in this list, passing a LoadCallback
        // that overrides nothing.
        List<String> sceneIds = new ArrayList<>();
        sceneIds.add("40001");
        AdLoader.loadAds(sceneIds, new AdLoader.LoadCallback() {
        });
    }

    @Override
    public void onShareLoaded(ShareRespModel response) {
        // Starts from the bundled share description and link, and replaces each one only with a
        // non-empty value from the response; a null response keeps both defaults. For example, an
        // empty share_text with share_url set shares the bundled text with the server link.
        String shareText = this.getString(R.string.share_apk_description);
        String shareLink = getString(R.string.share_apk_url);
        if (response != null) {
            if (!TextUtils.isEmpty(response.share_text)) {
                shareText = response.share_text;
            }
            if (!TextUtils.isEmpty(response.share_url)) {
                shareLink = response.share_url;
            }
        }
        // Shares the result as a web page titled with the app_name string.
        WXShareHelper.shareWeb(context, getString(com.umeng.umzid.R.string.app_name), shareText, shareLink);
    }
}
