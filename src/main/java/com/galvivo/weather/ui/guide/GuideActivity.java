/*
 * Shows four welcome images in a swipeable pager and reveals a commit button only on the last
 * page. Tapping the button sends the user to the add-city screen when no cities are cached, and to
 * the main weather page otherwise. The back key is swallowed, so the only way out of this screen
 * is that button.
 */
package com.galvivo.weather.ui.guide;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseActivity;
import com.galvivo.weather.ui.SplashActivity;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.RippleUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    @Override
    protected void createActivity() {
        setContentView(R.layout.activity_guide);

        // All four pages are created up front and kept in this list, and the adapter returns them
        // by index.
        List<GuideImageFragment> fragments = new ArrayList<>();
        fragments.add(GuideImageFragment.newInstance(R.drawable.app_welcome_1));
        fragments.add(GuideImageFragment.newInstance(R.drawable.app_welcome_2));
        fragments.add(GuideImageFragment.newInstance(R.drawable.app_welcome_3));
        fragments.add(GuideImageFragment.newInstance(R.drawable.app_welcome_4));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count is hard-coded rather than taken from fragments.size(), so it has to
                // match the number of pages added above.
                return 4;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 仅在最后一页显示按钮
                if (position == 3) {
                    btnCommit.setVisibility(View.VISIBLE);
                } else {
                    btnCommit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RippleUtils.applyRipple(btnCommit);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * The empty body, with no call to super, makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * WeatherCache.cities being null counts the same as an empty list; either case opens
     * AddCityActivity, tagged with SplashActivity's simple name. Any saved city opens MainActivity
     * on "PAGE_WEATHER". This activity is not finished here.
     */
    @OnClick(R.id.btnCommit)
    public void gotoNext() {
        List<LocationModel> models = WeatherCache.cities;
        if (models == null || models.size() == 0) {
            AddCityActivity.start(this, SplashActivity.class.getSimpleName());
        } else {
            MainActivity.start(this, "PAGE_WEATHER");
        }
    }
}
