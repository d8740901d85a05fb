/*
 * Shows the weather reported for a location: an icon and a label chosen from the weather code, the
 * city name in the title, and a feedback action on the right. The static starters put the code,
 * the text and a LocationModel into the intent, and createActivity reads them back. The weather is
 * filled in first and the location second. The back arrow leaves the screen, and the right-hand
 * text opens feedback through FeedbackUtils.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.FeedbackUtils;

public class NowFeedResultActivity extends SwipeBackBaseActivity {
    /**
     * Uses the city that WeatherCache currently marks as selected.
     */
    public static void start(Context context, String weatherCode, String weatherText) {
        LocationModel locationModel = WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, weatherCode, weatherText, locationModel);
    }

    public static void startWithLocation(Context context, String weatherCode, String weatherText, LocationModel locationModel) {
        Intent intent = new Intent(context, NowFeedResultActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones createActivity reads back.
        bundle.putString("KEY_WEATHER_TEXT", weatherText);
        bundle.putString("KEY_WEATHER_CODE", weatherCode);
        bundle.putSerializable("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.ivBack)
    ImageView    ivBack;
    @BindView(R.id.tvCityName)
    TextView     tvCityName;
    @BindView(R.id.tvRight)
    TextView     tvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivWeather)
    ImageView      ivWeather;
    @BindView(R.id.tvWeather)
    TextView       tvWeather;
    @BindView(R.id.llParent)
    LinearLayout   llParent;

    @OnClick(R.id.ivBack)
    public void back(){
        onBackPressed();
    }

    @Override
    protected void createActivity() {
        super.createActivity();

        setContentView(R.layout.activity_now_feed_result);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);

        String weatherCode = getIntent().getStringExtra("KEY_WEATHER_CODE");
        // Two codes get a fixed label and a fixed drawable instead of the passed text and the icon
        // looked up for the code. Any other code, including null, uses the passed text and
        // WeatherViewUtils.getWeatherIcon; TextUtils.equals tolerates a null code.
        if (TextUtils.equals("399", weatherCode)) {
            tvWeather.setText("雨");
            ivWeather.setImageResource(R.drawable.weather_icon_306);
        } else if (TextUtils.equals("499", weatherCode)) {
            tvWeather.setText("雪");
            ivWeather.setImageResource(R.drawable.weather_icon_401);
        } else {
            tvWeather.setText(getIntent().getStringExtra("KEY_WEATHER_TEXT"));
            ivWeather.setImageBitmap(WeatherViewUtils.getWeatherIcon(this, weatherCode));
        }

        // The weather part is already shown before this check, so without a location the page
        // still shows it but has no city name and no feedback button.
        LocationModel locationModel = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        if (locationModel == null) {
            return;
        }
        tvCityName.setText(locationModel.getDescribe());
        if (locationModel.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // The feedback text becomes visible only here, after a location has been found.
        tvRight.setText(R.string.feedback);
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvRight)
    public void userFeedback() {
        FeedbackUtils.openFeedback(this);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }
}
