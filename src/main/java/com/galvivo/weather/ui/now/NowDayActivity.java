/*
 * Shows a multi-day forecast for one location as a row of date tabs above a swipeable pager, with
 * one page per day. The static starters pack a day index and a LocationModel into the intent.
 * createActivity reads them back, sets the title and tab styling, then asks DailyDetailPresenter
 * to load the data. When onDailyDetailLoaded receives the daily list and the optional astro data,
 * it builds one tab and one ManyDayFragment per day in the same order, wires up the pager, and
 * selectTab jumps to the requested day. Tab selection and page selection each drive the other, so
 * both point at the same day.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.presenter.DailyDetailPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AllAstroGeneralRespModel;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.model.GeneralStarModel;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DensityUtil;
import com.galvivo.weather.view.DailyDetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NowDayActivity extends SwipeBackBaseActivity<DailyDetailPresenter> implements DailyDetailView {

    /**
     * Opens the page for whichever city WeatherCache currently marks as selected; index is the day
     * to show first and is clamped later in selectTab.
     */
    public static void start(Context context, int index) {
        LocationModel locationModel = WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, index, locationModel);
    }

    /**
     * The extra keys written here are the ones createActivity reads back, so renaming one side
     * breaks the other; a null locationModel makes the screen stop right after its background is
     * set.
     */
    public static void startWithLocation(Context context, int index, LocationModel locationModel) {
        Intent intent = new Intent(context, NowDayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INDEX", index);
        bundle.putSerializable("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.ivBack)
    ImageView  ivBack;
    @BindView(R.id.tvCityName)
    TextView   tvCityName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tabLayout)
    TabLayout      tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Holds one page per entry of the loaded daily list, in list order, so a tab position and a
     * pager position name the same day.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Requested day position from the intent; it is read in createActivity but applied only after
     * the data arrives.
     */
    private int index;

    @Override
    protected void createActivity() {
        super.createActivity();
        // 设置滑动返回
        getSwipeBackLayout().setSwipeMode(49);
        // The swipe-back gesture only starts within 30dp of the edge.
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 30.0F));

        setContentView(R.layout.activity_weather_day);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(rlParent);
        // Without a location nothing below runs: no title, no tab listener and no data load, so
        // the tabs and pager stay empty.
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

        // Stored rather than applied now, because no tabs exist until onDailyDetailLoaded adds
        // them.
        index = getIntent().getIntExtra("KEY_INDEX", 0);
        // The tabs use a custom view, so selection styling is done here by hand. The selected tab
        // gets white, larger text and shows its day-count label and underline, while the others
        // get the dim color and smaller text and hide both. The null checks cover tabs without a
        // custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView  tvWeek  = view.findViewById(R.id.tvWeek);
                TextView  tvDate  = view.findViewById(R.id.tvDate);
                TextView  tvNum   = view.findViewById(R.id.tvNumDay);
                View      vLine   = view.findViewById(R.id.vLine);
                tvWeek.setTextColor(getResources().getColor(R.color.white));
                tvDate.setTextColor(getResources().getColor(R.color.white));
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                // Moves the pager to match a tapped tab, and the pager listener in
                // onDailyDetailLoaded does the reverse. The loop ends because selecting the tab
                // that is already selected calls onTabReselected, which does nothing.
                viewPager.setCurrentItem(tab.getPosition());
                tvNum.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView  tvWeek  = view.findViewById(R.id.tvWeek);
                TextView  tvDate  = view.findViewById(R.id.tvDate);
                TextView  tvNum   = view.findViewById(R.id.tvNumDay);
                View      vLine   = view.findViewById(R.id.vLine);
                tvWeek.setTextColor(getResources().getColor(R.color.color_66fefefe));
                tvDate.setTextColor(getResources().getColor(R.color.color_66fefefe));
                tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvNum.setVisibility(View.INVISIBLE);
                vLine.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Loading starts only after the listener is attached, so the tabs added when results
        // arrive get their selected styling.
        mPresenter = new DailyDetailPresenter(this);
        mPresenter.loadDailyDetail(locationModel);
    }

    @OnClick(R.id.ivBack)
    public void back(){
        onBackPressed();
    }

    /**
     * Called with the loaded days; each day yields a tab and a fragment at the same index.
     * allAstroRespModel may be null, in which case every page gets a null star list.
     */
    @Override
    public void onDailyDetailLoaded(DailyDetailRespModel dailyDetailRespModel, AllAstroGeneralRespModel allAstroRespModel) {
        // 处理Tab
        for (int i = 0; i < dailyDetailRespModel.daily.size(); i++) {
            DailyDetailRespModel.DailyBean homePagerWeatherModel = dailyDetailRespModel.daily.get(i);
            Date      mDate      = null;
            String    mFormat    = "";
            String    mWeek      = "";
            String    mNumDay      = "";
            boolean   weekendFlag = false;
            // If the date string does not parse as yyyy-MM-dd, the catch leaves the labels empty
            // and weekendFlag false, and the tab is still added. Otherwise the date is shown as
            // MM/dd. The week label is a fixed word for today or yesterday and the short weekday
            // for any other day.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mDate = simpleDateFormat.parse(homePagerWeatherModel.date);
                simpleDateFormat = new SimpleDateFormat("MM/dd");
                mFormat = simpleDateFormat.format(mDate);
                if (DateUtils.isToday(mDate)) {
                    mWeek = "今天";
                    // Only today's entry sets this flag, which is then passed to that day's
                    // fragment.
                    weekendFlag = true;
                } else if (DateUtils.isYesterday(mDate)) {
                    mWeek = "昨天";
                } else {
                    mWeek = DateUtils.getWeekdayShort(mDate);
                }

                mNumDay = DateUtils.formatRelativeDays(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TabLayout.Tab tab         = tabLayout.newTab();
            View    headView    = View.inflate(this, R.layout.view_weahter_day_tab, null);
            TextView tvWeek      = headView.findViewById(R.id.tvWeek);
            TextView tvDate      = headView.findViewById(R.id.tvDate);
            TextView tvNumDay      = headView.findViewById(R.id.tvNumDay);

            tvWeek.setText(mWeek);
            tvDate.setText(mFormat);
            tvNumDay.setText(mNumDay);
            tab.setCustomView(headView);
            tabLayout.addTab(tab);

            // 构建GeneralStarModel
            ArrayList<GeneralStarModel> generalStarModelList = null;
            // Every star gets the summary for the same period, because the period is chosen from
            // the day's date alone. The branches run from narrowest to widest, so a day that is
            // both today and in the current week takes the day summary. If no branch matches, the
            // break ends the loop on the first star, leaving an empty but non-null list.
            if (allAstroRespModel != null && allAstroRespModel.stars != null && allAstroRespModel.stars.size() > 0) {
                generalStarModelList = new ArrayList<>();
                for (AllAstroGeneralRespModel.StarsBean starsBean : allAstroRespModel.stars) {
                    GeneralStarModel generalStarModel = new GeneralStarModel();
                    generalStarModel.pinyin = starsBean.key;
                    Date date = DateUtils.parseDate(homePagerWeatherModel.date);
                    if (DateUtils.isYesterday(date)) {
                        generalStarModel.star = starsBean.yesterday_summary_star;
                        generalStarModel.text = "昨日运势";
                    } else if (DateUtils.isToday(date)) {
                        generalStarModel.star = starsBean.day_summary_star;
                        generalStarModel.text = "今日运势";
                    } else if (DateUtils.isTomorrow(date)) {
                        generalStarModel.star = starsBean.tomorrow_summary_star;
                        generalStarModel.text = "明日运势";
                    } else if (DateUtils.isSameWeek(date)) {
                        generalStarModel.star = starsBean.week_summary_star;
                        generalStarModel.text = "本周运势";
                    } else if (DateUtils.isSameMonth(date)) {
                        generalStarModel.star = starsBean.month_summary_star;
                        generalStarModel.text = "本月运势";
                    } else if (DateUtils.isSameYear(date)) {
                        generalStarModel.star = starsBean.year_summary_star;
                        generalStarModel.text = "本年运势";
                    } else {
                        break;
                    }
                    generalStarModelList.add(generalStarModel);
                }
            }

            // daily_diff may be shorter than daily. For example, with 7 days and 5 diff entries,
            // days 5 and 6 get null.
            ManyDayFragment manyDayFragment = ManyDayFragment.newInstance(dailyDetailRespModel.daily.get(i), dailyDetailRespModel.daily_diff.size() > i ?  dailyDetailRespModel.daily_diff.get(i) : null, generalStarModelList, i, weekendFlag);
            fragments.add(manyDayFragment);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Ids come from the fragment instance rather than from the position, so the adapter
            // keys each page by the exact fragment object in the list.
            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }

            // Reporting every item as gone makes the pager rebuild its pages whenever the adapter
            // is told that the data changed.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes; the positions match because tabs and
                // fragments are added in the same loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Selection happens after the adapter is set, so the tab listener's setCurrentItem has
        // pages to move to.
        selectTab(dailyDetailRespModel, index);
    }

    /**
     * Clamps the requested index into the day range, selects that tab, and scrolls the tab row so
     * the tab is in view. For example, with 7 days an index of 9 becomes 6 and -1 becomes 0.
     */
    public void selectTab(DailyDetailRespModel dailyDetailRespModel, int selectIndex) {
        if (selectIndex < 0) {
            selectIndex = 0;
        }
        if (selectIndex >= dailyDetailRespModel.daily.size()) {
            selectIndex = dailyDetailRespModel.daily.size() - 1;
        }
        tabLayout.getTabAt(selectIndex).select();
        // Treats each tab as 60dp wide, so this value is the right edge of the selected tab. With
        // index 7 that edge is at 480dp; on a screen 360dp wide the row scrolls by 120dp, which
        // puts the edge at the screen's right side.
        int tabWidth = ActivityUtils.dp2px(getContext(), 60.0F) * (selectIndex + 1);
        if (tabWidth > DensityUtil.getScreenWidth(getContext())) {
            // Posted so that the scroll runs after the tab row has been laid out with its new
            // tabs.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.smoothScrollTo(tabWidth - DensityUtil.getScreenWidth(getContext()), 0);
                }
            });
        }
    }

    /**
     * Returns the transparent status-bar style key for this screen, which pairs with the title bar
     * that ImmersionBar offsets in createActivity.
     */
    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }
}
