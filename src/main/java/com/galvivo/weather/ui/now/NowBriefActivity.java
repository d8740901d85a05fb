/*
 * Shows a one-day weather brief for a single location: two date lines, good and bad activities for
 * the day, five weather rows, traffic restrictions and a tip list that starts with an ad entry.
 * The location arrives as an intent extra, and createActivity reads it, registers a local receiver
 * for voice-state changes and asks BriefPresenter to load data. The result comes back through
 * onBriefLoaded and is kept in briefData. speak() reads that stored model to drive TtsSpeaker,
 * while the receiver keeps the voice icon in step with the speaker's state. share() renders the
 * scroll content to a bitmap on the main thread, writes it as a JPEG on an IO thread and hands the
 * file to WXShareHelper back on the main thread.
 */
package com.galvivo.weather.ui.now;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.view.LocationUpdateView;
import com.galvivo.weather.view.BriefView;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.presenter.BriefPresenter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.now.item.AdTipItem;
import com.galvivo.weather.ui.now.item.ForecastTipItem;
import com.galvivo.weather.update.WXShareHelper;
import com.galvivo.weather.update.TtsSpeaker;
import com.galvivo.weather.utils.ScreenshotUtil;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.VolumeUtil;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ClickUtils;
import com.galvivo.weather.utils.AnalyticsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View fields below are filled by NowBriefActivity_ViewBinding, which throws if any bound id is
 * missing from the layout.
 */
public class NowBriefActivity extends SwipeBackBaseActivity<LocationUpdateView> implements BriefView {

    @BindView(R.id.llParent) LinearLayout llParent;

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvCityName) TextView tvCityName;
    @BindView(R.id.tvRight) TextView tvRight;

    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvDateChinese) TextView tvDateChinese;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    // weather info
    @BindView(R.id.tvShould) TextView tvShould;
    @BindView(R.id.tvAvoid) TextView tvAvoid;
    /**
     * Each weatherInfo view is a row layout holding tvTitle and tvDetail, which ItemViewHolder
     * fills in onBriefLoaded.
     */
    @BindView(R.id.weatherInfo1) View weatherInfo1;
    @BindView(R.id.weatherInfo2) View weatherInfo2;
    @BindView(R.id.weatherInfo3) View weatherInfo3;
    @BindView(R.id.weatherInfo4) View weatherInfo4;
    @BindView(R.id.weatherInfo5) View weatherInfo5;

    // tips
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.bun.miitmdid.R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Null until onBriefLoaded runs, and speak() returns early while it is null.
     */
    private BriefRespModel briefData;
    /**
     * Read from the intent extra in createActivity. share() uses its describe text for the image.
     */
    private LocationModel location;

    /**
     * Registered on LocalBroadcastManager in createActivity and removed in onDestroy. A null
     * action is compared as an empty string, and only the voice-state action repaints the icon.
     */
    private BroadcastReceiver voiceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("ACTION_VOICE_STATE_CHANGED".equals(action == null ? "" : action)) {
                    refreshVoiceIcon();
                }
            }
        }
    };

    /**
     * Shows and starts the animated icon when the speaker's state field equals 2, and shows the
     * static icon for any other state. The cast expects anim_voice_brief to load as an
     * AnimationDrawable.
     */
    private void refreshVoiceIcon() {
        if (TtsSpeaker.getInstance().state == 2) {
            ivVoice.setImageResource(R.drawable.anim_voice_brief);
            AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
            drawable.start();
        } else {
            ivVoice.setImageResource(R.drawable.voice_brief_default);
        }
    }

    /**
     * Opens the brief for the currently selected cached city. WeatherCache.cities must hold an
     * entry at cityIndex, or the get call throws.
     */
    public static void launch(Context context) {
        launchWithLocation(context, WeatherCache.cities.get(WeatherCache.cityIndex));
    }

    /**
     * The model travels as a Serializable extra under the same key that createActivity reads back.
     */
    public static void launchWithLocation(Context context, LocationModel locationModel) {
        Intent i = new Intent(context, NowBriefActivity.class);
        i.putExtra("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        context.startActivity(i);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_brief);

        ImmersionBar.setTitleBar(NowBriefActivity.this, rlTitle);

        WeatherViewUtils.setWeatherBackground(llParent);
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);

        // The presenter is assigned before the location check, so mPresenter is set even when the
        // method returns early.
        mPresenter = new BriefPresenter(this);

        location = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        // Without a location extra the method stops here, so there is no city label, no voice
        // receiver registration and no data request.
        if (location == null) return;
        tvCityName.setText(location.getDescribe());
        // Only the located city gets the white location marker after its name; for other cities
        // the compound drawables are cleared.
        if (location.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.location_white,0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_VOICE_STATE_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(voiceStateReceiver, filter);
        // Syncs the icon with the speaker's current state, because the receiver only reacts to
        // later broadcasts.
        refreshVoiceIcon();

        // Starts the load whose result arrives in onBriefLoaded.
        mPresenter.onLocationUpdated(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(voiceStateReceiver);
    }

    @OnClick(R.id.tvRight)
    @SuppressLint("CheckResult")
    public void share() {
        AnalyticsUtils.trackEvent("EVENT_ID_BRIEF_SHARE");
        showLoadingProgressBar(true);
        getProgressDialog().setMessage("图片生成中");
        // The voice icon stays hidden while the image is produced, and both observer paths make it
        // visible again.
        ivVoice.setVisibility(View.GONE);

        // Views are drawn on the main thread; only the file is written off it, then shared.
        final Bitmap bitmap = ScreenshotUtil.createShareBitmap(scrollView, llParent.getBackground(), location.getDescribe(), true);
        // The file is always named image.jpg in the app's DCIM external files folder, so each
        // share overwrites the previous image.
        Observable.create(new ObservableOnSubscribe<File>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);

                        final File imageFile = new File(dir, "image.jpg");

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(imageFile);
                            // Writes the bitmap into the file as JPEG at quality 90.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                            fos.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A write failure reaches the observer's onError and no file is
                            // emitted.
                            emitter.onError(e);
                            return;
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }

                        // Exactly one file is emitted on success. The observer receives it on the
                        // main thread, so it may touch views.
                        emitter.onNext(imageFile);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<File>() {
                    @Override
                    public void onSuccess(final File f) {
                        ivVoice.setVisibility(View.VISIBLE);
                        showLoadingProgressBar(false);
                        // The share helper gets the file only after the icon is restored and the
                        // progress dialog is dismissed.
                        WXShareHelper.shareImageFile(getContext(), f);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the icon is restored, a retry toast is shown and the progress
                        // dialog is dismissed.
                        super.onError(e);
                        e.printStackTrace();
                        ivVoice.setVisibility(View.VISIBLE);
                        ToastUtils.showToastText(NowBriefActivity.this, "抱歉，生成图片失败，请重试。");
                        showLoadingProgressBar(false);
                    }
                });
    }

    @OnClick(R.id.ivVoice)
    public void speak() {
        // Does nothing until data has loaded and it carries non-empty speech text.
        if (briefData == null) return;
        if (briefData.tts == null || TextUtils.isEmpty(briefData.tts.text)) return;

        AnalyticsUtils.trackEvent("EVENT_ID_BRIEF_VOICE");
        // There are three cases: while speech is being synthesized the tap is ignored, while
        // speech is playing it stops playback, and otherwise it starts speaking.
        if (TtsSpeaker.isSynthesizing(this)) {
            // clicks are ignored while speech is being synthesized
        } else {
            if (TtsSpeaker.isPlaying(this)) {
                TtsSpeaker.getInstance().stop(this);
            } else {
                // Silent mode only triggers a toast, and speech still starts afterwards.
                if (VolumeUtil.isSilentMode(this)) {
                    ToastUtils.showToastById(this, R.string.no_volume);
                }

                // Stops any earlier speech before the new text is spoken.
                TtsSpeaker.getInstance().stop(this);
                TtsSpeaker.speakText(this, briefData.tts.text);
                ClickUtils.disableTemporarily(ivVoice);
            }
        }
    }

    @Override
    public void onBriefLoaded(BriefRespModel data) {
        // Stored so that speak() can later read data.tts.
        briefData = data;

        // calendar.date is parsed once and reused for both date lines. Each slash in the formatted
        // date is widened to " / ".
        Date date = DateUtils.parseDate(data.calendar.date);
        tvDate.setText(DateUtils.formatSlashDate(date).replaceAll("/", " / "));

        // The second date line joins the almanac text and the long weekday name with a single
        // space.
        String weekString = data.calendar.almanac + " " + DateUtils.getWeekdayLong(date);
        tvDateChinese.setText(weekString);

        tvShould.setText(data.calendar.yi);
        tvAvoid.setText(data.calendar.ji);

        new ItemViewHolder().bindItem(weatherInfo1, "天气", data.forecast.cond_txt);
        // The day_temp string resource is formatted with the maximum temperature first, then the
        // minimum.
        new ItemViewHolder().bindItem(weatherInfo2, "温度", getString(R.string.day_temp, data.forecast.tmp_max, data.forecast.tmp_min));
        new ItemViewHolder().bindItem(weatherInfo3, "空气质量", data.forecast.qlty);
        // With wind_dir 东 and wind_sc 3 the detail becomes 东风 3级. A direction that already
        // contains 风 is used as is, and either part is skipped when empty, so both empty gives a
        // blank detail.
        StringBuilder sbWind = new StringBuilder();
        if (!TextUtils.isEmpty(data.forecast.wind_dir)) {
            String wind = data.forecast.wind_dir.contains("风") ? data.forecast.wind_dir : data.forecast.wind_dir + "风";
            sbWind.append(wind).append(" ");
        }
        if (!TextUtils.isEmpty(data.forecast.wind_sc)) {
            String wind = data.forecast.wind_sc;
            sbWind.append(wind).append("级");
        }
        new ItemViewHolder().bindItem(weatherInfo4, "风力", sbWind.toString());

        // With traffic.weihao of [1, 6] the detail reads 1和6; with [1, 6, 9] it reads 1,6,9; a
        // single entry is shown alone. When traffic or the list is null or empty, the fifth row is
        // not made visible here.
        if (data.traffic != null &&
                data.traffic.weihao != null && data.traffic.weihao.size() > 0) {
            weatherInfo5.setVisibility(View.VISIBLE);
            String weihao = "";
            if (data.traffic.weihao.size() == 1) {
                weihao += data.traffic.weihao.get(0);
            } else if (data.traffic.weihao.size() == 2) {
                weihao += data.traffic.weihao.get(0) +"和"+data.traffic.weihao.get(1);
            } else {
                for (int i=0; i<data.traffic.weihao.size(); i++) {
                    if (i > 0) {
                        weihao += ","+data.traffic.weihao.get(i);
                    } else {
                        weihao += data.traffic.weihao.get(0);
                    }
                }
            }
            new ItemViewHolder().bindItem(weatherInfo5, "尾号限行", weihao);
        }

        // A new adapter with the forecast-tip and ad delegates replaces any earlier one each time
        // data loads.
        MultiRecyclerAdapter adapter = new MultiRecyclerAdapter(this, false);
        adapter.addDelegate(new ForecastTipItem(this));
        adapter.addDelegate(new AdTipItem(this));

        // Position 0 is always an empty bean flagged isAd, followed by the forecast tips in their
        // received order. forecast_tips must be non-null for addAll.
        List<BriefRespModel.ForecastTipsBean> list = new ArrayList<>();
        BriefRespModel.ForecastTipsBean forecastTipsBean0 = new BriefRespModel.ForecastTipsBean();
        forecastTipsBean0.isAd = true;
        list.add(forecastTipsBean0);
        list.addAll(data.forecast_tips);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.updateItems(list, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    /**
     * A non-static holder, created fresh for each row. bindItem binds its two text fields to the
     * given row view and then sets their text, so that view must contain tvTitle and tvDetail.
     */
    public class ItemViewHolder {
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvDetail) TextView tvDetail;

        public void bindItem(View view, String title, String detail) {
            ButterKnife.bind(this, view);
            tvTitle.setText(title);
            tvDetail.setText(detail);
        }
    }
}
