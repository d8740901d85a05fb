/*
 * Shows at most one tooltip bubble beside one of several anchor views, using server text and
 * per-key history kept in AppPreferences. checkAndShow is the entry point. It stops if a tip was
 * already shown in this process or if the launch count is below the stored threshold. Otherwise it
 * moves that threshold on and requests preset messages. On the main thread it walks the targets in
 * list order and shows and records the first one that shouldShowTip accepts. showTip adds the
 * bubble to the target's container and removes it after 10 seconds or when its text is tapped.
 */
package com.galvivo.weather.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.MyBaseRequestModel;
import com.galvivo.weather.model.PresetRespModel;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TipPopManager {
    private Context context;
    private List<TipTarget> targets;

    public TipPopManager(Context context, List<TipTarget> targets) {

        this.context = context;
        this.targets = targets;
    }

    /**
     * One candidate tip. key selects both the server message and the preference history. position
     * must be POSITION_LEFT or POSITION_RIGHT. The bubble goes into container, placed by a layout
     * rule on anchorView's id.
     */
    public static class TipTarget {
        public String position;
        public View anchorView;
        public RelativeLayout container;
        public String key;

        public TipTarget(RelativeLayout layout, View anchorView, String key, String position) {
            this.position = position;
            this.anchorView = anchorView;
            this.container = layout;
            this.key = key;
        }
    }

    /**
     * A tip qualifies only when its key was never clicked, the message is non-empty and the anchor
     * is visible. A key never shown passes at once. After one showing it waits at least 7 days
     * (604,800,000 ms) from the stored date, and after two at least 15 days. Any other count never
     * passes.
     */
    private boolean shouldShowTip(String msg, TipTarget tipTarget) {

        if (AppPreferences.isHomeButtonClicked(context, tipTarget.key)) {
            return false;
        }
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        if (tipTarget.anchorView == null || tipTarget.anchorView.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (AppPreferences.getHomePopCount(context, tipTarget.key) == 0) {
            return true;
        }
        Date date = DateUtils.parseDate(AppPreferences.getHomeNextPopDate(context, tipTarget.key));
        long nowTime = System.currentTimeMillis();
        //第一次弹框一个星期后
        if (AppPreferences.getHomePopCount(context, tipTarget.key)==1 && (nowTime - date.getTime() >= 7 * 24 * 60 * 60 * 1000L)) {
            return true;
        }
        //第二次弹框15天后
        if (AppPreferences.getHomePopCount(context, tipTarget.key)==2
                && nowTime - date.getTime() >= 15 * 24 * 60 * 60 * 1000L) {
            return true;
        }
        return false;

    }

    /**
     * Compares the stored open count with the stored threshold: 5 opens against a threshold of 5
     * passes, 4 does not.
     */
    private boolean isLaunchCountReached() {
        Logger.d("TipPopAPP启动次数" + AppPreferences.getOpenCount(context));
        Logger.d("TipPop下次弹框次数" + AppPreferences.getHomePopNextTime(context));
        return AppPreferences.getOpenCount(context) >= AppPreferences.getHomePopNextTime(context);
    }

    private void showTip(String msg, TipTarget tipTarget) {
        View tipView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Picks the left or right bubble layout; any other position returns without showing
        // anything.
        if (TextUtils.equals(tipTarget.position, "POSITION_LEFT")) {
            tipView = inflater.inflate(R.layout.layout_home_pop_left, null);
        } else if (TextUtils.equals(tipTarget.position, "POSITION_RIGHT")) {
            tipView = inflater.inflate(R.layout.layout_home_pop_right, null);
        } else {
            return;
        }
        final TextView tvNote = tipView.findViewById(R.id.tvNote);
        // Raises the bubble 15 pixels above the anchor's top; the horizontal side comes from the
        // START_OF or END_OF rule below.
        tipView.setY(tipTarget.anchorView.getY() - 15f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (TextUtils.equals(tipTarget.position, "POSITION_LEFT")) {
            params.addRule(RelativeLayout.START_OF, tipTarget.anchorView.getId());
        } else {
            params.addRule(RelativeLayout.END_OF, tipTarget.anchorView.getId());
        }
        tipView.setLayoutParams(params);
        tvNote.setText(msg);
        int screenWidth = DensityUtil.getScreenWidth(context);
        int padding = ActivityUtils.dp2px(context, 50f);
        int defaultWitdh = ActivityUtils.dp2px(context, 132f);
        // Caps the text at half the screen less 50dp, but never below 132dp. At 3x density on a
        // 1080px screen, (1080 - 150) / 2 = 465px, which beats the 396px floor.
        int contentWidth = (screenWidth - padding) / 2;
        if (contentWidth <= defaultWitdh) {
            contentWidth = defaultWitdh;
        }
        tvNote.setMaxWidth(contentWidth);
        tipTarget.container.addView(tipView);

        // 10秒后自动移除提示
        final Disposable disposable = Observable.timer(10000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tipTarget.container.removeView(tipView);
            }
        });

        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is forwarded to the anchor's own click handler, then the bubble is removed
                // and the pending 10-second removal is cancelled.
                tipTarget.anchorView.performClick();
                tipTarget.container.removeView(tipView);
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });


    }

    @SuppressLint("CheckResult")
    public synchronized void checkAndShow() {
        Logger.d("TipPopshowNote开始");
        if (AppState.tipShown) {
            return;
        }

        if (!isLaunchCountReached()) {
            return;
        }

        // Runs before the request, so it happens even when the request fails, returns no messages
        // or shows no tip.
        AppPreferences.scheduleHomePopNextTime(context);

        Logger.d("TipPop请求消息");
        ApiFactory.getApiService().getPreset(new MyBaseRequestModel()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PresetRespModel>() {
            @Override
            public void accept(PresetRespModel resp) throws Exception {
                // A missing response or message map shows nothing. A key absent from msgs yields
                // null, which shouldShowTip rejects as empty.
                if (resp == null || resp.msgs == null) {
                    return;
                }
                Logger.d("TipPop开始循环");
                for (TipTarget tipTarget : targets) {
                    Logger.d("TipPop请求消息：" + tipTarget.key);
                    String message = resp.msgs.get(tipTarget.key);
                    if (shouldShowTip(message, tipTarget)) {
                        Logger.d("TipPop显示弹框");
                        showTip(message, tipTarget);
                        // Makes later checkAndShow calls in this process return at once; the next
                        // line saves this key's showing through AppPreferences.
                        AppState.tipShown = true;
                        AppPreferences.saveHomePopShown(context, tipTarget.key);
                        // Stops after the first tip, so at most one bubble is shown per response.
                        break;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged; the launch threshold was already moved.
                Logger.e(throwable, "TipPop");
            }
        });
    }
}
