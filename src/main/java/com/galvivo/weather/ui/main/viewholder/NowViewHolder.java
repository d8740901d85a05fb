/*
 * Fills the home screen's current weather card from a WeatherNowModel and handles taps on its
 * parts. setData sets the card height, the current conditions, the alert line, the air quality
 * label and two forecast day cards, then rebuilds the wind and alarm flippers, shows the speaker
 * icon, requests the video forecast and ads, and shows tip popups one second later. The click
 * handlers read the bound item and the startIndex that setData computes, so a detail screen opens
 * on the same day the card shows. isShowRedPoint is shared by initTiny and showVideoForecast, so
 * these methods switch on at most one red point per holder.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvivo.ad.helper.AdLoader;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.model.NewRecommendRespModel;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.ads.BaseAdsRespModel;
import com.galvivo.weather.model.ads.TinyModel;
import com.galvivo.weather.model.weather.WeatherNowModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.now.NowAlarmActivity;
import com.galvivo.weather.ui.now.NowAqiActivity;
import com.galvivo.weather.ui.now.NowBriefActivity;
import com.galvivo.weather.ui.now.NowDayActivity;
import com.galvivo.weather.ui.now.NowFeedbackActivity;
import com.galvivo.weather.ui.now.NowWeatherActivity;
import com.galvivo.weather.ui.theme.ThemeListActivity;
import com.galvivo.weather.ui.video.VideoActivity;
import com.galvivo.weather.ui.web.AdsWebViewActivity;
import com.galvivo.weather.ui.web.BaiduTypeNewsActivity;
import com.galvivo.weather.update.TipPopManager;
import com.galvivo.weather.update.TtsSpeaker;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ClickUtils;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.PicassoImageLoader;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.DensityUtil;
import com.galvivo.weather.utils.ScreenUtils;
import com.galvivo.weather.utils.TintUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.VolumeUtil;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.widget.RedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NowViewHolder extends BaseViewHolder<WeatherNowModel> {
    /**
     * Set by whichever of initTiny or showVideoForecast first turns on a red point; nothing in
     * this class clears it, so later icons get none.
     */
    private boolean isShowRedPoint;

    @BindView(R.id.ivBrief)
    ImageView ivBrief;
    @BindView(R.id.tvNowPm2_5)
    TextView tvNowPm25;
    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.tvNowTemp)
    TextView tvNowTemp;
    @BindView(R.id.tvNowQuality)
    TextView tvNowQuality;
    @BindView(R.id.rivTV)
    RedImageView rivTV;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewWindFlipper)
    ViewFlipper viewWindFlipper;
    @BindView(R.id.ivTheme)
    ImageView ivTheme;
    @BindView(R.id.viewToday)
    View viewToday;
    @BindView(R.id.viewTomorrow)
    View viewTomorrow;
    @BindView(R.id.rivMoney)
    RedImageView rivMoney;
    @BindView(R.id.rivRingtone)
    RedImageView rivRingtone;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvAlert)
    TextView tvAlert;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.viewNewsFlipper)
    ViewFlipper viewNewsFlipper;
    @BindView(R.id.llEveryDayNote)
    LinearLayout llEveryDayNote;

    /**
     * Both day cards use the same ids, so each holder is bound against its own parent view to
     * reach the right TextViews.
     */
    private ViewHolder todayViewHolder = new ViewHolder();
    private ViewHolder tomorrowViewHolder;
    /**
     * Index into daily_forecast of the day in the first card: 0 when the first entry is dated
     * today, 1 otherwise. setData writes it and toNowDetail reads it.
     */
    private int startIndex = 0;
    /**
     * Kept in the same order as the children of viewNewsFlipper, so a displayed child index
     * selects the matching model.
     */
    private List<NewRecommendRespModel.NewRecommendModel> newRecommendModelList;

    public NowViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_now);
        // Each inner holder is bound against its own card view so that lookups stay inside that
        // card.
        ButterKnife.bind(todayViewHolder, viewToday);

        tomorrowViewHolder = new ViewHolder();
        ButterKnife.bind(tomorrowViewHolder, viewTomorrow);
    }

    @OnClick(R.id.tvFeedback)
    public void toFeedback(View view) {
        // District, city and province of the bound location are sent with the analytics event.
        Map<String, String> params = new HashMap<>();
        params.put("district", item.locationModel.district);
        params.put("city", item.locationModel.city);
        params.put("province", item.locationModel.province);

        AnalyticsUtils.trackEvent("Home_Feedback", params);

        // A saved report for this location decides the path: with none, or with one older than 900
        // seconds (15 minutes), the feedback screen opens; a newer one shows the countdown dialog
        // instead.
        FeedbackReqModel feedbackReqModel = AppPreferences.loadFeedback(mContext, item.locationModel);
        if (feedbackReqModel == null) {
            NowFeedbackActivity.startWithWeather(mContext, item.model);
        } else {
            long curTimeSec = System.currentTimeMillis() / 1000;
            // Despite the name, this is the number of seconds elapsed since the saved report's ts.
            long leftTimeSec = curTimeSec - feedbackReqModel.ts;
            if (leftTimeSec > 900L) {
                NowFeedbackActivity.startWithWeather(mContext, item.model);
            } else {
                showFeedbackDialog(leftTimeSec, feedbackReqModel);
            }
        }
        ClickUtils.disableTemporarily(view);
    }

    @OnClick(R.id.ivTheme)
    public void changeTheme() {
        AnalyticsUtils.trackEvent("EVENT_ID_THEME_CLICK");
        AppPreferences.saveHomeButtonClicked(mContext, "home_themes");
        // The theme list opens only from an Activity context; other contexts record the click and
        // do nothing else.
        if (mContext instanceof Activity) {
            Intent intent = new Intent(this.mContext, ThemeListActivity.class);
            mContext.startActivity(intent);
        }
    }

    @OnClick(R.id.viewFlipper)
    public void alarm(View view) {
        AnalyticsUtils.trackEvent("Home_Earlywarning");
        NowAlarmActivity.startDefault(mContext);
        ClickUtils.disableTemporarily(view);
    }

    @OnClick(R.id.ivBrief)
    public void weatherBrief(View view) {
        AnalyticsUtils.trackEvent("EVENT_ID_Home_Brief");
        NowBriefActivity.launch(mContext);
        ClickUtils.disableTemporarily(view);
    }

    @OnClick({R.id.tvNowTemp, R.id.tvNowQuality, R.id.viewWindFlipper})
    public void nowWeather(View view) {
        AnalyticsUtils.trackEvent("Home_Temperature");
        NowWeatherActivity.start(mContext, item.model);
        ClickUtils.disableTemporarily(view);
    }

    @OnClick(R.id.tvNowPm2_5)
    public void nowPm25(View view) {
        AnalyticsUtils.trackEvent("Home_AirQuality");
        NowAqiActivity.startWithCurrentLocation(mContext);
        ClickUtils.disableTemporarily(view);
    }

    @OnClick({R.id.viewToday, R.id.viewTomorrow})
    public void toNowDetail(View view) {
        AnalyticsUtils.trackEvent("Home_Day_Tomorrow");
        // The day screen opens on the same forecast index as the tapped card: startIndex for the
        // first card, startIndex + 1 for the second.
        if (view.getId() == R.id.viewToday) {
            NowDayActivity.start(mContext, startIndex);
        } else {
            NowDayActivity.start(mContext, startIndex + 1);
        }
        ClickUtils.disableTemporarily(view);
    }

    @OnClick(R.id.ivSpeak)
    public void speakNowWeather(View view) {
        AnalyticsUtils.trackEvent("Home_Speak");
        //语音按钮反馈统计
        AppPreferences.saveHomeButtonClicked(mContext, "home_voice");
        // Taps are ignored during synthesis. During playback a tap stops it, so the button
        // toggles. Both early returns skip disableTemporarily.
        if (TtsSpeaker.isSynthesizing(mContext)) return;
        if (TtsSpeaker.isPlaying(mContext)) {
            TtsSpeaker.getInstance().stop(mContext);
            return;
        } else {
            // Silent mode only shows a hint; speaking still goes ahead.
            if (VolumeUtil.isSilentMode(mContext)) {
                ToastUtils.showToastById(mContext, R.string.no_volume);
            }
            WeatherRespModel.NowBean nowBean = item.model.now;
            // Any earlier playback is stopped before the new text starts.
            TtsSpeaker.getInstance().stop(mContext);
            // speakText needs a FragmentActivity, so with any other context nothing is spoken.
            if (mContext instanceof FragmentActivity) {
                TtsSpeaker.speakText(((FragmentActivity) mContext), nowBean.tts.text);
            }
        }
        ClickUtils.disableTemporarily(view);
    }

    private void showFeedbackDialog(long leftTimeSec, FeedbackReqModel feedbackReqModel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_weather_feedback, null);
        FeedbackViewHolder feedbackViewHolder = new FeedbackViewHolder();
        ButterKnife.bind(feedbackViewHolder, view);

        // Shows the minutes left in the 15 minute window using integer division: 130 elapsed
        // seconds give 130 / 60 = 2, so 15 - 2 = 13 is shown.
        feedbackViewHolder.tvMinute.setText(mContext.getString(R.string.feedback_time,
                "" + (15L - leftTimeSec / 60L)));

        // Two condition codes get a fixed label and drawable. Any other code shows the reported
        // text and an icon looked up from the code.
        String currentConditionCode = feedbackReqModel.reported_cond_code;
        if (TextUtils.equals("399", currentConditionCode)) {
            feedbackViewHolder.tvWeather.setText("雨");
            feedbackViewHolder.ivWeather.setImageResource(R.drawable.weather_icon_306);
        } else if (TextUtils.equals("499", currentConditionCode)) {
            feedbackViewHolder.tvWeather.setText("雪");
            feedbackViewHolder.ivWeather.setImageResource(R.drawable.weather_icon_401);
        } else {
            feedbackViewHolder.tvWeather.setText(feedbackReqModel.reported_cond_text);
            feedbackViewHolder.ivWeather.setImageBitmap(WeatherViewUtils.getWeatherIcon(mContext,
                    currentConditionCode));
        }

        RippleUtils.applyRipple(feedbackViewHolder.btnKnow);
        // The dialog can be cancelled from outside, and btnKnow dismisses it as well.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setCancelable(true);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        feedbackViewHolder.btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogUtil.showWideDialog(mContext, dialog);
    }

    /**
     * One forecast day card; the same class serves both today and tomorrow.
     */
    class ViewHolder {
        @BindView(R.id.tvToday)
        TextView tvToday;
        @BindView(R.id.tvTodayTemp)
        TextView tvTodayTemp;
        @BindView(R.id.tvTodayWeather)
        TextView tvTodayWeather;
        @BindView(R.id.tvTodayPm2_5)
        TextView tvTodayQuality;
    }

    /**
     * Views of dialog_weather_feedback, bound again each time showFeedbackDialog inflates that
     * layout.
     */
    class FeedbackViewHolder {
        @BindView(R.id.tvMinute)
        TextView tvMinute;
        @BindView(R.id.ivWeather)
        ImageView ivWeather;
        @BindView(R.id.tvWeather)
        TextView tvWeather;
        @BindView(R.id.btnKnow)
        Button btnKnow;
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(WeatherNowModel data) {
        super.setData(data);
        // The card fills the screen height left after the bottom tab bar, title bar, status bar
        // and 1 dp. For example, a 1920 px screen minus 150, 120, 60 and 3 px gives 1587 px. The
        // cast throws unless mContext is an Activity.
        ViewGroup.LayoutParams lp = rlParent.getLayoutParams();
        int minHeight = (int) (DensityUtil.getScreenHeight((Activity) this.mContext)
                - mContext.getResources().getDimension(R.dimen.main_bottom_tab_height)
                - mContext.getResources().getDimension(R.dimen.common_title_height)
                - ScreenUtils.getStatusBarHeight(mContext)
                - ActivityUtils.dp2px(mContext, 1.0F));
        lp.height = minHeight;
        rlParent.setLayoutParams(lp);
        rlParent.setMinimumHeight(minHeight);

        WeatherRespModel.NowBean nowBean = data.model.now;
        tvNowTemp.setText(nowBean.tmp);
        // An empty or null condition text shows as an empty string.
        tvNowQuality.setText(TextUtils.isEmpty(nowBean.cond_txt) ? "" : nowBean.cond_txt);

        StringBuilder sb = new StringBuilder();
        String windDir = nowBean.wind_dir;
        if (!TextUtils.isEmpty(windDir)) {
            sb.append(!windDir.contains("风") ? windDir + "风" : windDir).append(" ");
        }
        String windSc = nowBean.wind_sc;
        if (!TextUtils.isEmpty(windSc)) {
            sb.append(windSc).append("级").append("  ");
        }
        String hum = nowBean.hum;
        if (!TextUtils.isEmpty(hum)) {
            sb.append("湿度").append(" ").append(hum).append("%");
        }

        // The flipper's width is only known after layout, so the alert is sized in a global layout
        // listener. Removing the listener first makes it run once per bind instead of on every
        // layout pass.
        viewWindFlipper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWindFlipper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                List<WeatherRespModel.AlertBean> alertBeans = data.model.alert;
                // The first alert shows only when the model is fresh within 10 minutes and the
                // list has a first entry with non-empty text; otherwise tvAlert is GONE.
                if (WeatherViewUtils.isFreshWithin10Minutes(data.model) && alertBeans != null && alertBeans.size() != 0 && !TextUtils.isEmpty(alertBeans.get(0).text)) {
                    tvAlert.setWidth(viewWindFlipper.getWidth());
                    tvAlert.setText(alertBeans.get(0).text);
                    tvAlert.setVisibility(View.VISIBLE);
                } else {
                    tvAlert.setVisibility(View.GONE);
                }
            }
        });

        // Both qlty and aqi must be present. Otherwise the label becomes INVISIBLE and keeps its
        // space, unlike GONE.
        if (!TextUtils.isEmpty(nowBean.qlty) && !TextUtils.isEmpty(nowBean.aqi)) {
            tvNowPm25.setVisibility(View.VISIBLE);
            // The label is the level text, a space and the aqi value; its left compound drawable
            // is tinted with the level's colour.
            String text = WeatherViewUtils.getAirQualityLevelText(nowBean.qlty) + " " + nowBean.aqi;
            tvNowPm25.setText(text);

            Drawable drawable = tvNowPm25.getCompoundDrawables()[0];
            TintUtils.setDrawableTint(drawable, WeatherViewUtils.getAirQualityColor(mContext,
                    nowBean.qlty));
        } else {
            tvNowPm25.setVisibility(View.INVISIBLE);
        }

        List<WeatherRespModel.DailyForecastBean> dailyForecastBeans = data.model.daily_forecast;
        // Reset on each bind so that a previous model's offset never carries over.
        startIndex = 0;
        if (!DateUtils.isToday(dailyForecastBeans.get(0).date)) {
            startIndex = 1;
        }
        // Two days from startIndex must exist: with startIndex 1 the list needs at least 3
        // entries. Otherwise both cards keep their earlier text.
        if (dailyForecastBeans.size() >= startIndex + 2) {
            WeatherRespModel.DailyForecastBean dailyForecastBean = dailyForecastBeans.get(startIndex);
            //today or tomorrow
            todayViewHolder.tvToday.setText(DateUtils.getForecastDayLabel(mContext, dailyForecastBean));

            // Only a card dated today switches to the night condition after sunset; any other day
            // shows the daytime condition.
            if (DateUtils.isToday(dailyForecastBean.date)) {//today
                if (DateUtils.isPastSunset(dailyForecastBean)) {//night
                    todayViewHolder.tvTodayWeather.setText(dailyForecastBean.cond_txt_n);
                } else {
                    todayViewHolder.tvTodayWeather.setText(dailyForecastBean.cond_txt_d);
                }
            } else {
                todayViewHolder.tvTodayWeather.setText(dailyForecastBean.cond_txt_d);
            }

            todayViewHolder.tvTodayTemp.setText(mContext.getString(R.string.day_temp,
                    dailyForecastBean.tmp_max, dailyForecastBean.tmp_min));
            todayViewHolder.tvTodayQuality.setText(WeatherViewUtils.getAirQualityLevelText(dailyForecastBean.qlty));
            setAqiColor(todayViewHolder.tvTodayQuality, dailyForecastBean.qlty);

            // The second card takes the entry right after the first card's.
            WeatherRespModel.DailyForecastBean tomorrowForecastBean = dailyForecastBeans.get(startIndex + 1);
            tomorrowViewHolder.tvToday.setText(DateUtils.getForecastDayLabel(mContext, tomorrowForecastBean));
            if (DateUtils.isToday(tomorrowForecastBean.date)) {//today
                if (DateUtils.isPastSunset(tomorrowForecastBean)) {//night
                    tomorrowViewHolder.tvTodayWeather.setText(tomorrowForecastBean.cond_txt_n);
                } else {
                    tomorrowViewHolder.tvTodayWeather.setText(tomorrowForecastBean.cond_txt_d);
                }
            } else {
                tomorrowViewHolder.tvTodayWeather.setText(tomorrowForecastBean.cond_txt_d);
            }

            tomorrowViewHolder.tvTodayTemp.setText(mContext.getString(R.string.day_temp,
                    tomorrowForecastBean.tmp_max, tomorrowForecastBean.tmp_min));
            tomorrowViewHolder.tvTodayQuality.setText(WeatherViewUtils.getAirQualityLevelText(tomorrowForecastBean.qlty));
            setAqiColor(tomorrowViewHolder.tvTodayQuality, tomorrowForecastBean.qlty);
        }

        // Both flippers are rebuilt from item.model, and each clears its old children first.
        initWindFlipper();
        initFlipper();

        WeatherRespModel.TtsBean ttsBean = nowBean.tts;
        if (ttsBean != null && !TextUtils.isEmpty(ttsBean.text)) {
            // When the speaker's state is 2, the animated voice drawable is set and started;
            // otherwise the static icon is shown.
            if (TtsSpeaker.getInstance().state == 2) {
                ivSpeak.setImageResource(R.drawable.anim_voice);
                AnimationDrawable drawable = (AnimationDrawable) ivSpeak.getDrawable();
                drawable.start();
            } else {
                ivSpeak.setImageResource(R.drawable.voice_default);
            }
            ivSpeak.setVisibility(View.VISIBLE);
        } else {
            ivSpeak.setVisibility(View.INVISIBLE);
        }

        loadTV();
        loadAllAds();
        loadRecommendNews();

        // initTipPop runs one second later on the main thread. The Disposable from subscribe is
        // discarded, which the CheckResult suppression covers.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        initTipPop();
                    }
                });
    }

    private void initFlipper() {
        // A rebind starts from an empty flipper, so the children are not added again.
        viewFlipper.removeAllViews();
        List<WeatherRespModel.AlarmBean> alarmBeans = item.model.alarm;
        // Alarms appear only when the model is fresh within 12 hours and the alarm list is
        // non-empty; otherwise the flipper is GONE.
        if (!WeatherViewUtils.isFreshWithin12Hours(item.model) || alarmBeans == null || alarmBeans.size() == 0) {
            viewFlipper.setVisibility(View.GONE);
        } else {
            viewFlipper.setVisibility(View.VISIBLE);
            for (WeatherRespModel.AlarmBean alarmBean : alarmBeans) {
                View view = View.inflate(mContext, R.layout.item_weather_now_flipper, null);
                TextView tvNowAlarm = view.findViewById(R.id.tvNowAlarm);
                // Types longer than 3 characters are shown as they are; shorter ones get 预警
                // appended.
                if (alarmBean.type.length() > 3) {
                    tvNowAlarm.setText(alarmBean.type);
                } else {
                    tvNowAlarm.setText(alarmBean.type + "预警");
                }
                viewFlipper.addView(view);

                //set alarm color
                Drawable tvNowAlarmDrawable = tvNowAlarm.getCompoundDrawables()[0];
                TintUtils.setDrawableTint(tvNowAlarmDrawable,
                        WeatherViewUtils.getAlarmColor(mContext, alarmBean.level));
            }

            // With exactly one alarm the same entry is added a second time, so the flipper holds
            // two identical children.
            if (alarmBeans.size() == 1) {
                for (WeatherRespModel.AlarmBean alarmBean : alarmBeans) {
                    View view = View.inflate(mContext, R.layout.item_weather_now_flipper, null);
                    TextView tvNowAlarm = view.findViewById(R.id.tvNowAlarm);
                    if (alarmBean.type.length() > 3) {
                        tvNowAlarm.setText(alarmBean.type);
                    } else {
                        tvNowAlarm.setText(alarmBean.type + "预警");
                    }
                    viewFlipper.addView(view);

                    //set alarm color
                    Drawable tvNowAlarmDrawable = tvNowAlarm.getCompoundDrawables()[0];
                    TintUtils.setDrawableTint(tvNowAlarmDrawable,
                            WeatherViewUtils.getAlarmColor(mContext, alarmBean.level));
                }
            }
        }
    }

    private void loadRecommendNews() {
        // The everyday note section is hidden on every bind.
        llEveryDayNote.setVisibility(View.GONE);
    }

    private void setRecommendNews(List<NewRecommendRespModel.NewRecommendModel> list) {
        // The old titles are cleared first so that the flipper's children match the new list one
        // to one.
        viewNewsFlipper.removeAllViews();
        if (list != null && list.size() != 0) {
            // The list is kept only when non-empty; an empty or null list hides the section and
            // leaves the earlier list in place.
            newRecommendModelList = list;

            for (NewRecommendRespModel.NewRecommendModel model : list) {
                View view = View.inflate(mContext, R.layout.item_weather_news_flipper, null);
                TextView tvNewsTitle = view.findViewById(R.id.tvNewsTitle);

                tvNewsTitle.setText(model.title);
                viewNewsFlipper.addView(view);
            }
        } else {
            llEveryDayNote.setVisibility(View.GONE);
        }
    }

    @OnClick(2131231147)
    public void news() {
        // The index of the child on screen picks the model, relying on newRecommendModelList
        // keeping the flipper's order.
        int index = viewNewsFlipper.getDisplayedChild();
        NewRecommendRespModel.NewRecommendModel item = newRecommendModelList.get(index);

        // After 500 ms the tapped entry is removed and the flipper is rebuilt from the shortened
        // list, so the next title appears; the click is tracked with its id and title.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newRecommendModelList.remove(item);
                setRecommendNews(newRecommendModelList);
                // 存一下这次的信息id
                AppPreferences.saveRecommendNewsId(mContext, item.id);

                Map<String, String> params = new HashMap<>();
                params.put("id", item.id);
                params.put("title", item.title);
                AnalyticsUtils.trackEvent("EVENT_ID_TOP_YILAN_CLICK", params);
            }
        }, 500);
    }

    private void initTiny(RedImageView imageView, BaseAdsRespModel adsRepModel) {
        // A missing or disabled config leaves the icon untouched, with no image and no click
        // handler.
        if (adsRepModel == null || !adsRepModel.enable) return;
        Gson gson = ApiFactory.getRetrofit().getGson();
        // The config's param string is JSON, decoded with the app's Retrofit Gson into a TinyModel
        // that supplies the icon, url, title, channel id and red point flag.
        final TinyModel tiny = gson.fromJson(adsRepModel.param, TinyModel.class);
        PicassoImageLoader.loadImage(imageView, tiny.icon);

        // A red point is switched on only if this holder has shown none yet, the config asks for
        // one and preferences hold no record for this view's id.
        if (!isShowRedPoint && tiny.show_red_point &&
                !AppPreferences.isRedPointShown(mContext, imageView.getId())) {
            isShowRedPoint = true;
            imageView.setRedPoint(true);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id picks the analytics event; the two icons share the rest of the
                // handler.
                switch (v.getId()) {
                    case R.id.rivMoney:
                        AnalyticsUtils.trackEvent("Home_Ads_Tiny");
                        AppPreferences.saveHomeButtonClicked(mContext, "home_news");
                        break;
                    case R.id.rivRingtone:
                        AnalyticsUtils.trackEvent("Home_Ads_Ringtone");
                        break;
                }

                // The first click records the red point as seen for this view id and hides it, so
                // later binds do not switch it on again.
                if (tiny.show_red_point && !AppPreferences.isRedPointShown(mContext, imageView.getId())) {
                    AppPreferences.saveRedPointShown(mContext, imageView.getId());
                    imageView.setRedPoint(false);
                }

                // An empty channel_id opens the url in the web view. Otherwise channel_id is
                // parsed as an integer, and parseInt throws NumberFormatException if it is not
                // one.
                if (TextUtils.isEmpty(tiny.channel_id)) {
                    AdsWebViewActivity.start(mContext, tiny.url, tiny.title, "TYPE_RINGTONE", true);
                } else {
                    BaiduTypeNewsActivity.start(mContext, tiny.title, Integer.parseInt(tiny.channel_id));
                }
                ClickUtils.disableTemporarily(v);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadTV() {
        VideoForecastReqModel model = new VideoForecastReqModel();
        // The key saved by the last rivTV click is sent with the request.
        model.latest_key = AppPreferences.getVideoForecastKey(mContext);
        model.has_ad = true;

        ApiFactory.getApiService().getVideoForecast(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoForecastRespModel>() {
                    @Override
                    public void onSuccess(VideoForecastRespModel videoForecastRespModel) {
                        // The TV icon stays in its earlier state unless the request succeeds.
                        showVideoForecast(videoForecastRespModel);
                    }
                });
    }

    private void showVideoForecast(final VideoForecastRespModel videoForecast) {
        // Uses the same shared flag as initTiny, so the video icon gets a red point only if no
        // tiny icon has one yet.
        if (!isShowRedPoint && videoForecast.latest.show_red_point) {
            isShowRedPoint = true;
            rivTV.setRedPoint(true);
        }

        rivTV.setVisibility(View.VISIBLE);
        rivTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving latest.key here means the next loadTV request sends this key.
                AppPreferences.saveVideoForecastKey(mContext, videoForecast.latest.key);
                AppPreferences.saveHomeButtonClicked(mContext, "home_video");
                AnalyticsUtils.trackEvent("Home_Ads_Video");
                rivTV.setRedPoint(false);
                VideoActivity.launch(mContext, videoForecast);
            }
        });
    }

    private void loadAllAds() {
        List<String> types = new ArrayList<>();
        types.add("10001");
        types.add("10002");

        AdLoader.loadAds(types, new AdLoader.LoadCallback() {
            public void onAdsLoaded(List<BaseAdsRespModel> data) {
            }
        });
    }

    private void initTipPop() {
        // Tips are skipped when isNativeBackData is set. The keys match those the click handlers
        // pass to saveHomeButtonClicked, except home_brief, which no handler in this class saves.
        if (!item.model.isNativeBackData) {
            List<TipPopManager.TipTarget> tipTargetList = new ArrayList<>();
            tipTargetList.add(new TipPopManager.TipTarget(rlParent, ivTheme,
                    "home_themes", "POSITION_RIGHT"));
            tipTargetList.add(new TipPopManager.TipTarget(rlParent, ivBrief,
                    "home_brief", "POSITION_RIGHT"));
            tipTargetList.add(new TipPopManager.TipTarget(rlParent, rivMoney,
                    "home_news", "POSITION_LEFT"));
            tipTargetList.add(new TipPopManager.TipTarget(rlParent, rivTV,
                    "home_video", "POSITION_LEFT"));
            tipTargetList.add(new TipPopManager.TipTarget(rlParent, ivSpeak,
                    "home_voice", "POSITION_LEFT"));

            new TipPopManager(mContext, tipTargetList).checkAndShow();
        }
    }

    private void initWindFlipper() {
        viewWindFlipper.removeAllViews();
        List<String> tips = item.model.now.tips;
        // Without tips one static line is built. For wind_dir 东, wind_sc 3 and hum 60 it reads 东风
        // 3级  湿度 60%. A direction that already contains 风 is kept as it is.
        if (tips == null || tips.size() == 0) {
            StringBuilder sb = new StringBuilder();
            String windDir = item.model.now.wind_dir;
            if (!TextUtils.isEmpty(windDir)) {
                sb.append(!windDir.contains("风") ? windDir + "风" : windDir).append(" ");
            }
            String windSc = item.model.now.wind_sc;
            if (!TextUtils.isEmpty(windSc)) {
                sb.append(windSc).append("级").append("  ");
            }
            String hum = item.model.now.hum;
            if (!TextUtils.isEmpty(hum)) {
                sb.append("湿度").append(" ").append(hum).append("%");
            }

            View view = View.inflate(mContext, R.layout.item_weather_wind_flipper, null);
            TextView tvNowWind = view.findViewById(R.id.tvNowWind);
            tvNowWind.setText(sb.toString());
            viewWindFlipper.addView(view);

            // A single child has nothing to flip to, so auto start is turned off and any running
            // flip is stopped.
            viewWindFlipper.setAutoStart(false);
            viewWindFlipper.stopFlipping();
        } else {
            // Each tip becomes one child, in list order.
            for (String tip : tips) {
                View view = View.inflate(mContext, R.layout.item_weather_wind_flipper, null);
                TextView tvNowWind = view.findViewById(R.id.tvNowWind);
                tvNowWind.setText(tip);
                viewWindFlipper.addView(view);
            }

            // With exactly one tip it is added a second time, so the flipper holds two identical
            // children.
            if (tips.size() == 1) {
                for (String tip : tips) {
                    View view = View.inflate(mContext, R.layout.item_weather_wind_flipper, null);
                    TextView tvNowWind = view.findViewById(R.id.tvNowWind);
                    tvNowWind.setText(tip);
                    viewWindFlipper.addView(view);
                }
            }

            // With tips present, flipping is switched on again, undoing a stop left by an earlier
            // bind without tips.
            viewWindFlipper.setAutoStart(true);
            viewWindFlipper.startFlipping();
        }
    }

    private void setAqiColor(TextView textView, String quality) {
        // The text view's background drawable, not a compound drawable, is tinted with the colour
        // for the given quality.
        Drawable backgroundDrawable = textView.getBackground();
        TintUtils.setDrawableTint(backgroundDrawable, WeatherViewUtils.getAirQualityColor(mContext,
                quality));
    }
}
