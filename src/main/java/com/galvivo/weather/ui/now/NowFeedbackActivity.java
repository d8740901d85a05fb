/*
 * Shows a screen where the user reports the weather they actually see for a city. The launch
 * helpers pack the weather response and the location into the intent, and createActivity unpacks
 * them and fills the title. Main options, plus rain or snow sub-options revealed under the rain
 * and snow main items, each write the shared weatherCode and weatherText as the current pick.
 * commit builds a request from the location, that pick and the response's current condition code,
 * then hands it to the presenter. onFeedbackSubmitted stores the request and moves on to the
 * result screen.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.view.FeedbackView;
import com.galvivo.weather.presenter.FeedbackPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.FeedbackUtils;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.widget.FeedbackItemView;
import com.galvivo.weather.widget.FeedbackLittleItemView;

/**
 * 天气意见反馈
 */
public class NowFeedbackActivity extends SwipeBackBaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.ivBack)
    ImageView    ivBack;//返回
    @BindView(R.id.tvCityName)
    TextView     tvCityName;//城市名
    @BindView(R.id.tvRight)
    TextView     tvRight;//意见反馈
    @BindView(R.id.rlTitle)
    RelativeLayout  rlTitle;//标题
    @BindView(R.id.rlParent)
    RelativeLayout  rlParent;//背景

    @BindView(R.id.fbItem100)
    FeedbackItemView  fbItem100;
    @BindView(R.id.fbItem104)
    FeedbackItemView  fbItem104;
    @BindView(R.id.fbItem306)
    FeedbackItemView  fbItem306;//雨
    @BindView(R.id.fbItem401)
    FeedbackItemView  fbItem401;//雪
    @BindView(R.id.fbItem101)
    FeedbackItemView  fbItem101;
    @BindView(R.id.fbItem502)
    FeedbackItemView  fbItem502;
    @BindView(R.id.fbItem501)
    FeedbackItemView  fbItem501;
    @BindView(R.id.fbItem503)
    FeedbackItemView  fbItem503;

    @BindView(R.id.btnCommit)
    Button   btnCommit;//提交

    @BindView(R.id.fblItem305)
    FeedbackLittleItemView fblItem305;
    @BindView(R.id.fblItem306)
    FeedbackLittleItemView fblItem306;
    @BindView(R.id.fblItem307)
    FeedbackLittleItemView fblItem307;
    @BindView(R.id.fblItemRainOther)
    FeedbackLittleItemView fblItemRainOther;//其他
    @BindView(R.id.llRain)
    LinearLayout llRain;

    @BindView(R.id.fblItem400)
    FeedbackLittleItemView fblItem400;
    @BindView(R.id.fblItem401)
    FeedbackLittleItemView fblItem401;
    @BindView(R.id.fblItem402)
    FeedbackLittleItemView fblItem402;
    @BindView(R.id.fblItemSnowOther)
    FeedbackLittleItemView fblItemSnowOther;//其他
    @BindView(R.id.llSnow)
    LinearLayout llSnow;

    private WeatherRespModel weatherResp;//返回实体类
    /**
     * Condition code of the latest pick. Every select method overwrites it and commit sends it as
     * reported_cond_code, so it holds whichever option, main or sub, was tapped last.
     */
    private String weatherCode;//天气代号
    /**
     * Display text paired with weatherCode. It is attached to the request only in
     * onFeedbackSubmitted, not in commit.
     */
    private String weatherText;//天气
    private LocationModel location;

    /**
     * 取消所有雨选项的选中
     */
    private void hideRainOptions(){
        // The four rain sub-options form a single-choice group: callers uncheck all of them before
        // checking one.
        fblItem305.setChecked(false);
        fblItem306.setChecked(false);
        fblItem307.setChecked(false);
        fblItemRainOther.setChecked(false);
    }
    /**
     * 取消所有雪选项的选中
     */
    private void hideSnowOptions(){
        // Same single-choice reset for the four snow sub-options.
        fblItem400.setChecked(false);
        fblItem401.setChecked(false);
        fblItem402.setChecked(false);
        fblItemSnowOther.setChecked(false);
    }

    /**
     * 清除天气组件的选中
     */
    private void clearMainOptions(){
        // Unchecks all eight main items so selectWeather can leave exactly the tapped one checked.
        fbItem100.setChecked(false);
        fbItem104.setChecked(false);
        fbItem306.setChecked(false);//雨
        fbItem401.setChecked(false);//雪
        fbItem101.setChecked(false);
        fbItem502.setChecked(false);
        fbItem501.setChecked(false);
        fbItem503.setChecked(false);
    }

    public static void startWithWeather(Context context, WeatherRespModel weatherResp){
        // Uses the city at WeatherCache.cityIndex in the cached city list as the location, so that
        // index must lie within the list or get throws.
        LocationModel selected = WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, weatherResp, selected);
    }

    public static void startWithLocation(Context context, WeatherRespModel weatherResp, LocationModel location){
        Intent intent = new Intent(context, NowFeedbackActivity.class);
        Bundle bundle = new Bundle();
        // These key strings must match the ones createActivity reads back.
        bundle.putSerializable("KEY_MODEL", weatherResp);
        bundle.putSerializable("EXTRA_PARAM_LOCATION_MODEL", location);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.ivBack)
    public void back(){
        onBackPressed();
    }

    /**
     * 提交反馈按钮
     */
    @OnClick(R.id.btnCommit)
    public void commit(){
        FeedbackReqModel requestModel = new FeedbackReqModel();
        // Without a location the city and coordinate fields of the request are left unset, and
        // only the two condition codes are filled.
        if(location != null) {
            requestModel.cityid = location.cityid;
            requestModel.citycn = location.city;
            requestModel.provincecn = location.province;
            requestModel.districtcn = location.district;
            requestModel.latitude = location.latitude;
            requestModel.longitude = location.longitude;
        }
        requestModel.reported_cond_code = weatherCode;
        // The condition the app showed, taken from the response passed at launch, is sent next to
        // the condition the user picked.
        requestModel.origin_cond_code = weatherResp.now.cond_code;
        mPresenter.submitFeedback(requestModel);
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_now_feedback);
        ImmersionBar.setTitleBar(this, rlTitle);//沉浸式
        WeatherViewUtils.setWeatherBackground(rlParent);//设置背景

        RippleUtils.applyRipple(btnCommit);//触摸

        // The presenter is created before the early return below, so commit can reach it even when
        // no location was passed.
        mPresenter = new FeedbackPresenter(this);

        //初始化
        weatherResp = (WeatherRespModel) getIntent().getSerializableExtra("KEY_MODEL");
        location = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        // With no location, the title text and the right-hand feedback link are left as the layout
        // defines them.
        if(location == null){
            return;
        }
        tvCityName.setText(location.getDescribe());
        // Only the device's own location city gets the location icon; the else branch clears any
        // drawable the view had.
        if(location.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        }else{
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvRight.setText(R.string.feedback);
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    @Override
    public void onFeedbackSubmitted(FeedbackReqModel req) {
        //记录反馈
        req.reported_cond_text = weatherText;
        // The reported text is added here because commit never sets reported_cond_text, so the
        // stored request is the only one that carries it.
        AppPreferences.saveFeedback(this, req);

        NowFeedResultActivity.startWithLocation(this, weatherCode, weatherText, location);

        // Finishing removes this form, so going back from the result screen does not return to it.
        finish();
    }

    /**
     * 选择雨
     */
    @OnClick({R.id.fblItem305, R.id.fblItem306, R.id.fblItem307, R.id.fblItemRainOther})
    public void selectRainWeather(View v){

        //清除雨的选中
        hideRainOptions();
        //选择改变target
        FeedbackLittleItemView target = (FeedbackLittleItemView) v;
        // Only the tapped sub-option stays checked, while the main rain item keeps its check. The
        // code becomes the sub-option's: for example, tapping fblItem307 replaces the code that
        // was set from fblItem305.
        target.setChecked(true);

        weatherCode = target.getWeatherCode();
        weatherText = target.getWeatherText();
    }

    /**
     * 选择雪
     */
    @OnClick({R.id.fblItem400, R.id.fblItem401, R.id.fblItem402, R.id.fblItemSnowOther})
    public void selectSnowWeather(View v){
        hideSnowOptions();//清除雪的选中

        //选择改变target
        FeedbackLittleItemView target = (FeedbackLittleItemView) v;
        target.setChecked(true);

        weatherCode = target.getWeatherCode();
        weatherText = target.getWeatherText();
    }

    /**
     * 选择天气
     */
    @OnClick({R.id.fbItem100, R.id.fbItem101, R.id.fbItem104,
            R.id.fbItem306, R.id.fbItem401, R.id.fbItem501, R.id.fbItem502, R.id.fbItem503 })
    public void selectWeather(View v){

        //清除天气
        clearMainOptions();

        //选择改变target
        FeedbackItemView target = (FeedbackItemView) v;
        target.setChecked(true);

        // Any main pick enables submission, and nothing in this class disables it again.
        btnCommit.setEnabled(true);

        if(v.getId() == R.id.fbItem306){

            // Worked case: a first tap on the rain item while the rain panel is hidden resets the
            // sub-options, preselects fblItem305 and takes its code. A repeat tap while the panel
            // is visible skips this block and keeps the sub-option the user chose.
            if(llRain.getVisibility() == View.GONE) {//当雨选项隐藏时默认选中第一项

                hideRainOptions();

                fblItem305.setChecked(true);
                weatherCode = fblItem305.getWeatherCode();
                weatherText = fblItem305.getWeatherText();
            }
            llRain.setVisibility(View.VISIBLE);
            llSnow.setVisibility(View.GONE);
        }else if(v.getId() == R.id.fbItem401){

            // Mirrors the rain case: opening the snow panel preselects fblItem400, and a repeat
            // tap while the panel is shown keeps the current snow pick.
            if(llSnow.getVisibility() == View.GONE) {//当雪选项隐藏时默认选中第一项

                hideSnowOptions();

                fblItem400.setChecked(true);
                weatherCode = fblItem400.getWeatherCode();
                weatherText = fblItem400.getWeatherText();
            }

            llSnow.setVisibility(View.VISIBLE);
            llRain.setVisibility(View.GONE);
        }else{//其他天气：隐藏雨、雪选项

            // Hiding the panels leaves their sub-option check marks as they were, and reopening a
            // panel resets them through the branches above.
            llRain.setVisibility(View.GONE);
            llSnow.setVisibility(View.GONE);
            weatherCode = target.getWeatherCode();
            weatherText = target.getWeatherText();
        }
    }

    /**
     * 意见反馈
     */
    @OnClick({R.id.tvRight})
    public void userFeedback(){
        // The title's right-hand link opens the general app feedback through FeedbackUtils; it is
        // separate from the weather report sent by commit.
        FeedbackUtils.openFeedback(this);
    }
}
