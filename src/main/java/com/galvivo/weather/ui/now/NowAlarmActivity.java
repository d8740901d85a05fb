/*
 * Shows the weather alarms in force for one location, one alarm per pager page. createActivity
 * reads the LocationModel extra, fills the city title and passes the location to AlarmPresenter
 * through onLocationSaved. The result comes back through onAlarmDetailLoaded, the AlarmDetailView
 * callback, which builds one NowAlarmTopFragment per alarm. Each page selection updates the
 * indicator and, through showAlarmLevels, the colour-level rows and defence text below the pager
 * for that alarm.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import common.report.helper.ReportHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.rd.PageIndicatorView;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.presenter.AlarmPresenter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.AlarmDetailView;
import com.galvivo.weather.view.LocationSaveView;
import com.galvivo.weather.widget.AlignTextView;
import com.galvivo.weather.widget.BaikeItemView;
import com.galvivo.weather.widget.DefenceColorLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警信息
 */
public class NowAlarmActivity extends SwipeBackBaseActivity<LocationSaveView> implements AlarmDetailView {
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvColorGrade)
    BaikeItemView tvColorGrade;
    @BindView(R.id.llColor)
    LinearLayout llColor;
    @BindView(R.id.tvDefenseBaikeTitle)
    BaikeItemView tvDefenseBaikeTitle;
    @BindView(R.id.tvDefenseBaike)
    AlignTextView tvDefenseBaike;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @Override
    protected void createActivity() {
        super.createActivity();
        // The views used below belong to this layout, so it has to be set before any of them is
        // touched.
        setContentView(R.layout.activity_alarm_now);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);
        // The presenter is created before the null check, so it exists even when no location was
        // passed. In that case onLocationSaved is never called and the pager stays empty.
        mPresenter = new AlarmPresenter(this);
        // This key must match the one written by start and read again by
        // NowAlarmTopFragment.detail from this activity's intent.
        final LocationModel locationModel = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        if (locationModel == null) return;
        tvCityName.setText(locationModel.getDescribe());
        // A located city gets the white location icon at the right end of its name; otherwise all
        // compound drawables are cleared.
        if (locationModel.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mPresenter.onLocationSaved(locationModel);
    }

    /**
     * 关闭当前界面
     */
    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    /**
     * Rebuilds the area under the pager for one alarm. Everything is cleared and hidden first, so
     * rows and text from the previously shown alarm never remain, and then each part is shown only
     * if this alarm has data for it. A null alarm leaves the whole area hidden.
     */
    private void showAlarmLevels(AlarmDetailRespModel.AlarmsBean alarmsBean) {
        llColor.removeAllViews();
        tvColorGrade.setVisibility(View.GONE);
        llColor.setVisibility(View.GONE);
        tvDefenseBaikeTitle.setVisibility(View.GONE);
        tvDefenseBaike.setVisibility(View.GONE);
        if (alarmsBean == null) return;
        if (alarmsBean.levels != null && alarmsBean.levels.size() > 0) {
            for (AlarmDetailRespModel.AlarmsBean.LevelsBean levelsBean : alarmsBean.levels) {
                DefenceColorLineView defenceColorLineView = new DefenceColorLineView(getContext());
                // Levels with an empty level string are skipped, and the view built for them above
                // is never added. Example: level "Blue" with desc "minor" is labelled
                // "Blue(minor)"; with no desc it is just "Blue".
                if (TextUtils.isEmpty(levelsBean.level)) continue;
                if (TextUtils.isEmpty(levelsBean.desc)) {
                    defenceColorLineView.bind(levelsBean.level, levelsBean.level);
                } else {
                    defenceColorLineView.bind(levelsBean.level, levelsBean.level + "(" + levelsBean.desc + ")");
                }
                // Each row has weight 1 out of the sum set below. With 4 rows, each row is given
                // a quarter of llColor's space.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f);
                defenceColorLineView.setLayoutParams(layoutParams);
                llColor.addView(defenceColorLineView);
            }
            //weight总和始终等于实际添加的行数
            llColor.setWeightSum(llColor.getChildCount());
            // Shown whenever at least one row was added.
            if (llColor.getChildCount() > 0) {
                tvColorGrade.setVisibility(View.VISIBLE);
                llColor.setVisibility(View.VISIBLE);
            }
        }
        // The defence text does not depend on the levels, so an alarm with text but no levels
        // shows only this part.
        if (!TextUtils.isEmpty(alarmsBean.text)) {
            tvDefenseBaikeTitle.setVisibility(View.VISIBLE);
            tvDefenseBaike.setVisibility(View.VISIBLE);
            tvDefenseBaike.setText(alarmsBean.text);
        }
    }

    public static void startDefault(Context context) {
        LocationModel locationModel = WeatherCache.cities.get(WeatherCache.cityIndex);
        start(context, locationModel);
    }

    public static void start(Context context, LocationModel locationModel) {
        Intent intent = new Intent(context, NowAlarmActivity.class);
        // LocationModel travels as a Serializable extra, and createActivity casts it back.
        intent.putExtra("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        context.startActivity(intent);
    }

    @Override
    public void onAlarmDetailLoaded(final AlarmDetailRespModel model) {
        // A null or empty alarm list changes nothing and leaves the pager as it was.
        if (model != null && model.alarms != null && model.alarms.size() != 0) {
            // All page fragments are built up front and held in this list, and the adapter only
            // hands them out by position, so page i always shows the alarm at index i.
            final List<NowAlarmTopFragment> fragments = new ArrayList<>();
            for (AlarmDetailRespModel.AlarmsBean alarmsBean : model.alarms) {
                fragments.add(NowAlarmTopFragment.newInstance(alarmsBean));
            }
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pageIndicatorView.setSelection(position);
                    // Fragments were added in the same order as model.alarms, so the selected page
                    // index also picks the alarm whose levels are shown.
                    showAlarmLevels(model.alarms.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Selecting page 0 here may not fire onPageSelected, so the indicator and the level
            // area are set for the first alarm directly below.
            viewPager.setCurrentItem(0);
            pageIndicatorView.setCount(fragments.size());
            pageIndicatorView.setSelection(0);
            if (fragments.size() <= 1) {
                pageIndicatorView.setVisibility(View.GONE);
            } else {
                pageIndicatorView.setVisibility(View.VISIBLE);
            }
            showAlarmLevels(model.alarms.get(0));
            // Reported only after alarms were actually loaded and shown.
            ReportHelper.report(this);
        }
    }
}
