/*
 * Video page that builds one tab and one NewsListWebViewFragment for each channel returned by
 * BaiduNewsTypeModel.getVideoTypeList, and links the tabs to a ViewPager. The first page is drawn
 * with a top padding of -41dp; every other page has no padding. That padding is set once for the
 * starting page and then again on every page selection.
 */
package com.galvivo.weather.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面
 */
public class BaiduVideoFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Kept across the fragment's life; it is cleared before each rebuild in onViewCreated, so a
     * recreated view does not add a second set of pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stored as a field because getPageTitle reads it by position long after onViewCreated
     * returns.
     */
    private List<BaiduNewsTypeModel> channels;

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        channels = BaiduNewsTypeModel.getVideoTypeList(context);
        fragments.clear();
        for (int i = 0; i < channels.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(channels.get(i).name));
            NewsListWebViewFragment fragment = NewsListWebViewFragment.newInstance(channels.get(i).id, channels.get(i).name, false);
            fragments.add(fragment);
        }

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return channels.get(position).name;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reports every page as changed, so any notifyDataSetChanged call re-creates all
                // pages.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 第一页向上偏移 41dp
                if (position == 0) {
                    viewPager.setPadding(0, ActivityUtils.dp2px(context, -41.0F), 0, 0);
                } else {
                    viewPager.setPadding(0, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Needed because onPageSelected does not fire for the page that is showing when the
        // listener is added, so page 0 would otherwise start without its offset.
        viewPager.setPadding(0, ActivityUtils.dp2px(context, -41.0F), 0, 0);
        // The tabs are filled from the adapter's page titles, which come from the channels field.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    @Override
    protected String getTitle() {
        return "视频页面";
    }

}
