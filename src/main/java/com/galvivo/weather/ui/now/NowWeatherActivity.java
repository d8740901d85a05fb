/*
 * Shows the current conditions for one location: an icon, temperature and condition text from the
 * weather model passed in the launching intent, then a tip grid, a suggestion line and a 24-hour
 * chart once a city-now response arrives. start and startWithLocation put the weather model and
 * location into intent extras, and createActivity reads them back, fills the header, builds an
 * empty three-column tips adapter and asks the presenter to refresh for that location.
 * onCityNowLoaded stores the response in cityNow, preselects its first tip and draws the hourly
 * forecast. selectTip reads that stored response, so it only works after onCityNowLoaded has run.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.view.LocationRefreshView;
import com.galvivo.weather.view.CityNowView;
import com.galvivo.weather.presenter.CityNowPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherNowHourlyModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.now.viewholder.NowWeatherViewHolder;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.HelpLinkUtils;
import com.galvivo.weather.widget.MyHorizontalScrollView;
import com.galvivo.weather.widget.Now24HourView;

import java.util.List;

public class NowWeatherActivity extends SwipeBackBaseActivity<LocationRefreshView> implements CityNowView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.tvNowTemp)
    TextView tvNowTemp;
    @BindView(R.id.tvNowQuality)
    TextView tvNowQuality;
    @BindView(R.id.rlWeather)
    RelativeLayout rlWeather;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    /**
     * Created in createActivity with no items; onCityNowLoaded and selectTip both push the tips
     * list of cityNow into it.
     */
    private CommonRecyclerAdapter<CityNowRespModel.NowBean.TipsBean, NowWeatherViewHolder> tipsAdapter;

    /**
     * Null until onCityNowLoaded stores the response; selectTip reads its tips list and changes
     * their isSelected flags in place.
     */
    private CityNowRespModel cityNow;

    @BindView(R.id.tvMaxTemp)
    TextView tvMaxTemp;
    @BindView(R.id.tvMidTemp)
    TextView tvMidTemp;
    @BindView(R.id.tvMinTemp)
    TextView tvMinTemp;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.now24HourView)
    Now24HourView now24HourView;
    @BindView(R.id.horizontalScrollView)
    MyHorizontalScrollView horizontalScrollView;
    @BindView(R.id.rlHourlyParent)
    RelativeLayout rlHourlyParent;
    @BindView(R.id.llHourly)
    LinearLayout llHourly;

    /**
     * Binds the help icon to the tip's wiki link, replacing the display name with a fixed label
     * when the tip type is "wind"; TextUtils.equals tolerates a null type.
     */
    private void showTipDetail(String type, String name, String wiki) {
        if (TextUtils.equals("wind", type))
            name = "风力等级";
        HelpLinkUtils.bindHelpLink(getContext(), ivHelp, name, wiki);
    }

    /**
     * Scans the hourly temperatures for their extremes, labels the chart axis and hands a padded
     * range to the 24-hour view.
     */
    private void showHourlyForecast(List<WeatherRespModel.HourlyBean> hourlyBeans) {
        llHourly.setVisibility(View.VISIBLE);
        // With an empty list the loop never runs and both extremes stay 0.
        int maxTemp = 0, minTemp = 0;
        for (int i = 0; i < hourlyBeans.size(); i++) {
            // Each tmp must be a plain integer string; anything else makes parseInt throw
            // NumberFormatException.
            int temp = Integer.parseInt(hourlyBeans.get(i).tmp);
            if (i == 0) {
                maxTemp = temp;
                minTemp = temp;
            } else {
                maxTemp = Math.max(temp, maxTemp);
                minTemp = Math.min(temp, minTemp);
            }
        }
        WeatherNowHourlyModel model = new WeatherNowHourlyModel();
        // The range given to the chart is widened beyond the real extremes: for hourly
        // temperatures 12 to 20 the model gets maxTemp 29 and minTemp 2, while the max and min
        // labels still show 20 and 12.
        model.maxTemp = maxTemp + 9;
        model.minTemp = minTemp - 10;
        model.hourly = hourlyBeans;
        tvMaxTemp.setText(getString(R.string.temp_mark, "" + maxTemp));
        // The middle label is the integer midpoint of the padded range, not of the real one: with
        // 29 and 2 it is (29 + 2) / 2 = 15.
        tvMidTemp.setText(getString(R.string.temp_mark, "" + (model.maxTemp + model.minTemp) / 2));
        tvMinTemp.setText(getString(R.string.temp_mark, "" + minTemp));
        // Forwards the horizontal scroll position to the chart so it can shift its drawing as the
        // strip scrolls; v.getScrollX() is read rather than the scrollX argument.
        horizontalScrollView.setOnScrollChangeListener(new MyHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                now24HourView.setScrollOffset(v.getScrollX());
            }
        });
        now24HourView.setItem(model);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    /**
     * Uses the location at WeatherCache.cityIndex in WeatherCache.cities, so the list must already
     * be filled and the index in range.
     */
    public static void start(Context context, WeatherRespModel model) {
        LocationModel location = WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, model, location);
    }

    public static void startWithLocation(Context context, WeatherRespModel model, LocationModel location) {
        // The extra keys here must match the ones createActivity reads; both models travel as
        // Serializable values.
        Intent starter = new Intent(context, NowWeatherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MODEL", model);
        bundle.putSerializable("EXTRA_PARAM_LOCATION_MODEL", location);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    public void selectTip(CityNowRespModel.NowBean.TipsBean item) {
        List<CityNowRespModel.NowBean.TipsBean> tipsBeans = cityNow.now.tips;
        // indexOf matches by equals; an item not in the list gives -1, so every tip is deselected
        // while that item's text is still shown.
        int index = tipsBeans.indexOf(item);
        for (int i = 0; i < tipsBeans.size(); i++) {
            tipsBeans.get(i).isSelected = index == i;
        }
        tvSuggestion.setText(item.long_desc);
        TextPaint pFont = tvSuggestion.getPaint();
        pFont.setTextSize(tvSuggestion.getTextSize());
        // Measures the suggestion as one unbroken line at the view's current text size; if it is
        // wider than the view the text is left-aligned, otherwise centered.
        int textWidth = (int) pFont.measureText(item.long_desc);
        if (textWidth > tvSuggestion.getWidth()) {
            tvSuggestion.setGravity(Gravity.LEFT);
        } else {
            tvSuggestion.setGravity(Gravity.CENTER);
        }
        showTipDetail(item.type, item.name, item.wiki);
        AnalyticsUtils.trackOperationEvent("EVENT_ID_WEATHER_NOW_ACTION", item.name);
        // Passes the same list, now with updated isSelected flags, back to the adapter.
        tipsAdapter.updateItems(tipsBeans, 0);
    }

    @Override
    public void onCityNowLoaded(final CityNowRespModel cityNow) {
        this.cityNow = cityNow;
        tvDescription.setText(cityNow.now.general_tip);
        // Assumes at least one tip: an empty tips list makes get(0) throw.
        cityNow.now.tips.get(0).isSelected = true;
        tvSuggestion.setText(cityNow.now.tips.get(0).long_desc);
        // The view has no width until it is laid out, so the alignment check for the first tip
        // waits for the next global layout pass.
        tvSuggestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the measurement runs once rather than on every
                // later layout.
                tvSuggestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                TextPaint pFont = tvSuggestion.getPaint();
                pFont.setTextSize(tvSuggestion.getTextSize());
                CityNowRespModel.NowBean.TipsBean item = cityNow.now.tips.get(0);
                int textWidth = (int) pFont.measureText(item.long_desc);
                showTipDetail(item.type, item.name, item.wiki);
                // Here the text must fit within the view width less 20 pixels to stay centered.
                if (textWidth > (tvSuggestion.getWidth() - 20)) {
                    tvSuggestion.setGravity(Gravity.LEFT);
                } else {
                    tvSuggestion.setGravity(Gravity.CENTER);
                }
            }
        });
        tipsAdapter.updateItems(cityNow.now.tips, 0);
        showHourlyForecast(cityNow.hourly);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activiyt_weather_now);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);
        mPresenter = new CityNowPresenter(this);
        LocationModel sourceLocation = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        // Without a location extra nothing below runs: no city title, no refresh request, no icon
        // or temperature, and no tips adapter.
        if (sourceLocation == null) {
            return;
        }
        tvCityName.setText(sourceLocation.getDescribe());
        if (sourceLocation.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mPresenter.onLocationRefreshed(sourceLocation);

        WeatherRespModel source = (WeatherRespModel) getIntent().getSerializableExtra("KEY_MODEL");
        WeatherRespModel.NowBean weatherNow = source.now;

        // Picks the night or day icon set for the same condition code, based on the daily
        // forecast.
        if (DateUtils.isCurrentlyNight2(source.daily_forecast)) {
            ivWeather.setImageBitmap(WeatherViewUtils.getNightWeatherIcon(this, weatherNow.cond_code));
        } else {
            ivWeather.setImageBitmap(WeatherViewUtils.getWeatherIcon(this, weatherNow.cond_code));
        }
        tvNowTemp.setText(getString(R.string.temp_mark, weatherNow.tmp));
        // Shows an empty string when the condition text is null or empty.
        tvNowQuality.setText(TextUtils.isEmpty(weatherNow.cond_txt) ? "" : weatherNow.cond_txt);
        tipsAdapter = new CommonRecyclerAdapter<>(this, NowWeatherViewHolder.class, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with no items; tips arrive through onCityNowLoaded.
        tipsAdapter.updateItems(null, 0);
        recyclerView.setAdapter(tipsAdapter);
    }
}
