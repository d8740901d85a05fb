/*
 * Renders one day of a multi-day forecast: condition, temperatures, sunrise and sunset,
 * day-over-day differences, a grid of daily indices, a row of star items and the lunar calendar.
 * newInstance stores the day, its differences, the stars, the day index and a today flag in the
 * arguments. onViewCreated reads them back, fills the views from them, and asks CalendarPresenter
 * for the cached calendar of that date. The presenter answers in onChineseCalendarLoaded, which
 * fills the lunar date, the suitable and unsuitable lists and any holidays.
 */
package com.galvivo.weather.ui.now;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.model.GeneralStarModel;
import com.galvivo.weather.model.ManyWeatherItemModel;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.presenter.CalendarPresenter;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.now.viewholder.HolidayViewHolder;
import com.galvivo.weather.ui.now.viewholder.ManyDayWeatherItemViewHolder;
import com.galvivo.weather.ui.now.viewholder.StarViewHolder;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.ChineseCalendarView;
import com.galvivo.weather.widget.SunLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManyDayFragment extends BaseFragment<CalendarPresenter> implements ChineseCalendarView {
    @BindView(R.id.rlWeather)
    RelativeLayout rlWeather;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvMaxTemp)
    TextView tvMaxTemp;
    @BindView(R.id.tvMinTemp)
    TextView tvMinTemp;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.sunLineView)
    SunLineView sunLineView;
    @BindView(R.id.recyclerViewLife)
    RecyclerView recyclerViewLife;
    @BindView(R.id.tvMaxTempCompare)
    TextView tvMaxTempCompare;
    @BindView(R.id.tvMinTempCompare)
    TextView tvMinTempCompare;
    @BindView(R.id.tvChineseDate)
    TextView tvChineseDate;
    @BindView(R.id.tvChineseBranch)
    TextView tvChineseBranch;
    @BindView(R.id.tvShould)
    TextView tvShould;
    @BindView(R.id.tvAvoid)
    TextView tvAvoid;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerViewStar)
    RecyclerView recyclerViewStar;
    @BindView(R.id.recyclerViewHoliday)
    RecyclerView recyclerViewHoliday;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.viewStar)
    View viewStar;
    /**
     * Read from the arguments in onViewCreated; dailyBean must not be null there, because it is
     * dereferenced without a check.
     */
    private DailyDetailRespModel.DailyBean dailyBean;
    private DailyDetailRespModel.DailyDiffBean dailyDiff;
    private ArrayList<GeneralStarModel> stars;
    private int index;
    private boolean isToday;

    /**
     * Keys must match those read in onViewCreated; stars go in as a Parcelable list, while the two
     * beans are stored as Serializable.
     */
    public static ManyDayFragment newInstance(DailyDetailRespModel.DailyBean bean,
                                              DailyDetailRespModel.DailyDiffBean dailyDiffBean,
                                              ArrayList<GeneralStarModel> stars,int index,boolean isToday) {
        ManyDayFragment fragment = new ManyDayFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_DAILY_MODEL", bean);
        args.putSerializable("KEY_DAILY_DIFF_MODEL",dailyDiffBean);
        args.putParcelableArrayList("KEY_STAR_MODEL",stars);
        args.putInt("KEY_INDEX",index);
        args.putBoolean("KEY_IS_TODAY",isToday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_many_day;
    }

    @Override
    public void initData() {
        // onViewCreated calls the presenter without a null check, so this must have run by then.
        presenter = new CalendarPresenter(this);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    /**
     * viewStar is shown only when the list is non-null and non-empty; otherwise it is gone, and
     * the star list keeps whatever adapter it already had.
     */
    public void updateStarView() {
        if (stars != null && stars.size() > 0) {
            viewStar.setVisibility(View.VISIBLE);
            MultiRecyclerAdapter adapter = new CommonRecyclerAdapter<>(context, StarViewHolder.class, false);
            recyclerViewStar.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            adapter.updateItems(stars, 0);
            recyclerViewStar.setAdapter(adapter);
        } else {
            viewStar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks a page view each time the fragment becomes visible again; for index 2 the index
        // value is "第2天", and the date is added only when it is known.
        if (!hidden) {
            Map map=new HashMap<>();
            map.put("index", "第" + index + "天");
            if (dailyBean!=null && !TextUtils.isEmpty(dailyBean.date)) {
                map.put("date", dailyBean.date);
            }
            AnalyticsUtils.trackEvent("EVENT_ID_MANY_DAY_PAGE",map);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the views keep their layout state and no calendar request is made.
        if (getArguments()==null) return;
        dailyBean = (DailyDetailRespModel.DailyBean) getArguments().getSerializable("KEY_DAILY_MODEL");
        dailyDiff= (DailyDetailRespModel.DailyDiffBean) getArguments().getSerializable("KEY_DAILY_DIFF_MODEL");
        stars = getArguments().getParcelableArrayList("KEY_STAR_MODEL");
        index=getArguments().getInt("KEY_INDEX",0);
        isToday=getArguments().getBoolean("KEY_IS_TODAY",false);

        Bitmap bitmap = WeatherViewUtils.getWeatherIcon(getContext(), dailyBean.cond_code_d);
        ivWeather.setImageBitmap(bitmap);
        // The same day and night text appears once; otherwise the two are joined with spaces
        // around the separator, so day A and night B give "A 转 B".
        if (TextUtils.equals(dailyBean.cond_txt_d, dailyBean.cond_txt_n)) {
            tvWeather.setText(dailyBean.cond_txt_d);
        } else {
            tvWeather.setText(dailyBean.cond_txt_d + " 转 " + dailyBean.cond_txt_n);
        }
        tvMaxTemp.setText(getString(R.string.temp_mark,dailyBean.tmp_max));
        tvMinTemp.setText(getString(R.string.temp_mark_min,dailyBean.tmp_min));
        sunLineView.setSunTimes(dailyBean.sr,dailyBean.ss);

        if (dailyDiff!=null) {
            // A difference of zero hides its label; a positive one gets an explicit plus sign, so
            // 3 reads "(+3)" and -2 reads "(-2)".
            tvMaxTempCompare.setVisibility(dailyDiff.tmp_max==0?View.GONE:View.VISIBLE);
            tvMinTempCompare.setVisibility(dailyDiff.tmp_min==0?View.GONE:View.VISIBLE);
            String maxDiff = dailyDiff.tmp_max > 0 ? "(+" + dailyDiff.tmp_max + ")" : "(" + dailyDiff.tmp_max + ")";
            String minDiff = dailyDiff.tmp_min > 0 ? "(+" + dailyDiff.tmp_min + ")" : "(" + dailyDiff.tmp_min + ")";
            tvMaxTempCompare.setText(maxDiff);
            tvMinTempCompare.setText(minDiff);
        }

        // Each item below is added only when its source fields are non-empty, so the grid holds
        // from zero to seven cells, always in this order.
        List<ManyWeatherItemModel>  models=new ArrayList<>();
        // This first instance is added only when uv_index is present; every later block creates
        // its own.
        ManyWeatherItemModel itemModel=new ManyWeatherItemModel();
        if (!TextUtils.isEmpty(dailyBean.uv_index)) {
            itemModel.desc="紫外线";
            itemModel.value=dailyBean.uv_index;
            if (dailyDiff!=null) itemModel.compare=dailyDiff.uv_index;
            models.add(itemModel);
        }
        if (!TextUtils.isEmpty(dailyBean.hum)) {
            itemModel=new ManyWeatherItemModel();
            itemModel.desc="相对湿度";
            itemModel.value=dailyBean.hum;
            if (dailyDiff!=null) itemModel.compare=dailyDiff.hum;
            models.add(itemModel);
        }
        if (!TextUtils.isEmpty(dailyBean.wind_dir) && !TextUtils.isEmpty(dailyBean.wind_sc)) {
            itemModel=new ManyWeatherItemModel();
            // Removing the unit character and appending it once leaves exactly one, whether the
            // source carried it or not; the wind scale gets the same treatment with its own unit.
            itemModel.desc=dailyBean.wind_dir.replaceAll("风","")+"风";
            itemModel.value=dailyBean.wind_sc.replaceAll("级","")+"级";
            if (dailyDiff!=null) itemModel.compare=dailyDiff.wind_sc;
            models.add(itemModel);
        }
        if (!TextUtils.isEmpty(dailyBean.aqi) && !TextUtils.isEmpty(dailyBean.qlty)) {
            itemModel=new ManyWeatherItemModel();
            itemModel.desc="空气质量";
            // The value joins the numeric index with the level text for qlty, and qlty itself is
            // kept on the item for the view holder.
            itemModel.value=dailyBean.aqi+" "+WeatherViewUtils.getAirQualityLevelText(dailyBean.qlty);
            itemModel.qlty=dailyBean.qlty;
            if (dailyDiff!=null) itemModel.compare=dailyDiff.aqi;
            // Only the air quality cell sets isHideLine; how that is drawn is up to
            // ManyDayWeatherItemViewHolder.
            itemModel.isHideLine=true;
            models.add(itemModel);
        }
        if (!TextUtils.isEmpty(dailyBean.car_wash_index)) {
            itemModel=new ManyWeatherItemModel();
            itemModel.desc="洗车";
            itemModel.value=dailyBean.car_wash_index;
            if (dailyDiff!=null) itemModel.compare=dailyDiff.car_wash_index;
            models.add(itemModel);
        }
        if (!TextUtils.isEmpty(dailyBean.comfort_index)) {
            itemModel=new ManyWeatherItemModel();
            itemModel.desc="舒适度";
            itemModel.value=dailyBean.comfort_index;
            if (dailyDiff!=null) itemModel.compare=dailyDiff.comfort_index;
            models.add(itemModel);
        }
        // The restriction item carries no comparison value, even when dailyDiff is present.
        if (!TextUtils.isEmpty(dailyBean.traffic)) {
            itemModel=new ManyWeatherItemModel();
            itemModel.desc="限行";
            itemModel.value=dailyBean.traffic;
            models.add(itemModel);
        }

        MultiRecyclerAdapter adapter = new CommonRecyclerAdapter<>(context, ManyDayWeatherItemViewHolder.class, false);
        // Four columns, so for example six items fill one row of four and a second row of two.
        recyclerViewLife.setLayoutManager(new GridLayoutManager(context,4));
        adapter.updateItems(models, 0);
        recyclerViewLife.setAdapter(adapter);

        // Loads the calendar for this day's date; the answer arrives later in
        // onChineseCalendarLoaded.
        presenter.loadCachedCalendar(dailyBean.date);

        // stars was read from the arguments above, so this is the first point where the star row
        // can be filled.
        updateStarView();
    }

    @Override
    public void onChineseCalendarLoaded(ChineseCalendarRespModel.ResultsBean bean) {
        // Month and day names are joined with no separator.
        String chineseDate=bean.lunar_month_name+bean.lunar_day_name;
        tvChineseDate.setText(chineseDate);
        // The year character is stripped from the ganzhi year and added back once, so input with
        // or without it gives the same label; ganzhi_year must not be null.
        String chineseBranch="农历"+bean.ganzhi_year.replace("年","")+"年";
        tvChineseBranch.setText(chineseBranch);
        // Empty lists leave the text views as they were rather than clearing them.
        if (!TextUtils.isEmpty(bean.yi)) {
            tvShould.setText(bean.yi);
        }
        if (!TextUtils.isEmpty(bean.ji)) {
            tvAvoid.setText(bean.ji);
        }
        List<ChineseCalendarRespModel.Holiday> holidays=bean.holidays;
        // The holiday row gets an adapter only when holidays exist; otherwise it is left
        // untouched.
        if (holidays!=null && holidays.size()>0) {
            MultiRecyclerAdapter holidayAdapter = new CommonRecyclerAdapter<>(context, HolidayViewHolder.class, false);
            recyclerViewHoliday.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            holidayAdapter.updateItems(holidays, 0);
            recyclerViewHoliday.setAdapter(holidayAdapter);
        }
    }
}
