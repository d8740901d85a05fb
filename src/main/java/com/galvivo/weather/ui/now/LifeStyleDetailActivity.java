/*
 * Shows the detail page for one lifestyle entry taken from a weather response, along with the
 * day's temperature and condition. Callers go through start or startWithLocation, which put the
 * weather model, the entry index and a location into the intent. createActivity reads them back
 * and fills the text views from local data. It then asks LifestylePresenter for more detail, built
 * from the location plus the entry's type and brief. The presenter replies through
 * onLifestyleDetailLoaded, which adds the icon, the optional note card and the tint of the brief
 * badge.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.LifestyleDeatilRespModel;
import com.galvivo.weather.model.LifestyleDetailReqModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.presenter.LifestylePresenter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.TintUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.LifestyleDetailView;
import com.galvivo.weather.widget.BaikeItemView;

public class LifeStyleDetailActivity extends SwipeBackBaseActivity<LifestylePresenter> implements LifestyleDetailView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvBrf)
    TextView tvBrf;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.ivLifestyle)
    ImageView ivLifestyle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.baikeItemView)
    BaikeItemView baikeItemView;
    @BindView(R.id.tvBaike)
    TextView tvBaike;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(com.bun.miitmdid.R.id.scrollView)
    ScrollView scrollView;
    private WeatherRespModel weather;
    private WeatherRespModel.LifestyleBean lifestyle;

    /**
     * Uses the currently selected cached city as the location, so WeatherCache.cityIndex must be a
     * valid position in WeatherCache.cities or get throws.
     */
    public static void start(Context context, WeatherRespModel model, int index) {
        LocationModel locationModel=WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, model, index,locationModel);
    }
    /**
     * The three extra keys must match the ones read back in createActivity; the model and the
     * location travel as Serializable extras.
     */
    public static void startWithLocation(Context context, WeatherRespModel model, int index, LocationModel locationModel) {
        Intent intent=new Intent(context, LifeStyleDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("KEY_MODEL",model);
        bundle.putInt("KEY_INDEX",index);
        bundle.putSerializable("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    @OnClick({R.id.ivBack})
    public void back() {
        onBackPressed();
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_lifestyle_detail);
        // Pads the title bar by the status bar height so the transparent status bar requested in
        // getStatusBarStyle does not overlap it.
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(rlParent);
        // The presenter must exist before loadLifestyle is called below.
        mPresenter = new LifestylePresenter(this);

        weather = (WeatherRespModel) getIntent().getSerializableExtra("KEY_MODEL");
        int index=getIntent().getIntExtra("KEY_INDEX",0);
        // index must fall inside weather.lifestyle; even the default of 0 needs at least one
        // entry.
        lifestyle = weather.lifestyle.get(index);

        // The request combines the location's id, names and coordinates with the entry's type and
        // brief; the reply comes back through onLifestyleDetailLoaded.
        LifestyleDetailReqModel model=new LifestyleDetailReqModel();
        LocationModel locationModel = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        if (locationModel==null) return;
        model.cityid=locationModel.cityid;
        model.citycn=locationModel.city;
        model.provincecn=locationModel.province;
        model.districtcn=locationModel.district;
        model.latitude=locationModel.latitude;
        model.longitude=locationModel.longitude;
        model.type= lifestyle.type;
        model.brf= lifestyle.brf;
        mPresenter.loadLifestyle(model);

        // The entry whose name equals this exact label is shown as is; every other name gets the
        // index suffix appended.
        if (TextUtils.equals("尾号限行",lifestyle.name)) {
            tvCityName.setText(lifestyle.name);
        } else {
            tvCityName.setText(lifestyle.name+"指数");
        }
        tvBrf.setText(lifestyle.brf);
        tvDetail.setText(lifestyle.txt);
        // The temperature and condition come from today's daily forecast: the first one, or the
        // next when the first is not today (as on the home card), so daily_forecast must not be empty.
        WeatherRespModel.DailyForecastBean dailyForecastBean= weather.daily_forecast.get(DateUtils.isToday(weather.daily_forecast.get(0).date) ? 0 : 1);
        tvTemp.setText(getString(R.string.day_temp, dailyForecastBean.tmp_max, dailyForecastBean.tmp_min));
        // Equal day and night conditions are shown once; otherwise both are joined with the
        // separator, day first.
        if (TextUtils.equals(dailyForecastBean.cond_txt_d,dailyForecastBean.cond_txt_n)) {
            tvWeather.setText(dailyForecastBean.cond_txt_d);
        } else {
            tvWeather.setText(dailyForecastBean.cond_txt_d+"转"+dailyForecastBean.cond_txt_n);
        }

        // When the detail text is taller than the scroll view, move the card background onto the scroll view
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs only on the first layout pass, not on every
                // later one.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Adds the text view's paddings and a 10 px margin to its measured height; for
                // example 500 + 20 + 20 + 10 = 550 against a 540 px scroll view switches the
                // background, while a 530 total would not.
                int height=tvDetail.getMeasuredHeight()+tvDetail.getPaddingTop()+tvDetail.getPaddingBottom()+10;
                if (height>scrollView.getMeasuredHeight()) {
                    tvDetail.setBackground(null);
                    scrollView.setBackgroundResource(R.drawable.shape_lifestyle_detail2);
                }
            }
        });
    }

    @Override
    public void onLifestyleDetailLoaded(LifestyleDeatilRespModel model) {
        // The icon loads asynchronously from large_icon into the header image.
        Picasso.get().load(model.large_icon).into(ivLifestyle);
        // The note card is made visible only when a note is present; an empty note leaves the card
        // as the layout set it.
        if (!TextUtils.isEmpty(model.note)) {
            tvBaike.setText(model.note);
            baikeItemView.setVisibility(View.VISIBLE);
        }
        // Requires tvBrf's background to be a GradientDrawable, and Color.parseColor throws when
        // brf_color is not a colour string it can parse.
        GradientDrawable drawable = (GradientDrawable) tvBrf.getBackground();
        TintUtils.setDrawableTint(drawable, Color.parseColor(model.brf_color));
    }
}
