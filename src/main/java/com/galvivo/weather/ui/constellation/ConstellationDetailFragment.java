/*
 * Shows the five periods of one horoscope response as swipeable pages under a row of custom tabs.
 * `newInstance` stores the response in the arguments, and `onViewCreated` reads it back and links
 * the tab layout and the pager in both directions. `setupTabs` then fills the tabs and the page
 * list in the same loop, so tab i and page i always share an index. Each page is a
 * `ConstellationFragment` given the period that `pickStarDay` returns for its index.
 */
package com.galvivo.weather.ui.constellation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConstellationDetailFragment extends BaseFragment {
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    /**
     * Holds the page fragments in tab order. The pager adapter reads this list directly, so it
     * must be filled before `notifyDataSetChanged`.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_constellation_detail;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    @Override
    public void initData() {

    }

    /**
     * Maps a tab index to a period: 0 is today, 1 tomorrow, 2 week, 3 month and 4 year, and any
     * other index gives null. The order matches `tabTitle`.
     */
    private AllAstroStarRespModel.StarDayBean pickStarDay(AllAstroStarRespModel resp, int index) {
        switch (index) {
            case 0:
                return resp.day;
            case 1:
                return resp.tomorrow;
            case 2:
                return resp.week;
            case 3:
                return resp.month;
            case 4:
                return resp.year;
        }
        return null;
    }

    public static ConstellationDetailFragment newInstance(AllAstroStarRespModel resp) {
        ConstellationDetailFragment fragment = new ConstellationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MODEL", resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the response stored by `newInstance`. The cast relies on that key holding an
        // `AllAstroStarRespModel`.
        AllAstroStarRespModel resp = (AllAstroStarRespModel)getArguments().getSerializable("KEY_MODEL");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are ignored, and `setupTabs` gives every tab one.
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                TextView tvDate = customView.findViewById(R.id.tvDate);
                View vIndicator = customView.findViewById(R.id.vIndicator);
                // The selected tab gets the full text color and a visible indicator, and
                // `onTabUnselected` undoes that styling.
                tvDate.setTextColor(getResources().getColor(R.color.text_color_fefefe));
                vIndicator.setVisibility(View.VISIBLE);
                // Moving the pager fires `onPageSelected`, which selects this same tab again.
                // `TabLayout` reports that as a reselect, whose handler is empty, so the loop
                // stops there.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                TextView tvDate = customView.findViewById(R.id.tvDate);
                View vIndicator = customView.findViewById(R.id.vIndicator);
                vIndicator.setVisibility(View.GONE);
                tvDate.setTextColor(getResources().getColor(R.color.text_color_80fefefe));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public long getItemId(int position) {
                // Derives the id from the fragment's `hashCode`, which `FragmentPagerAdapter` uses
                // to tag each stored page, so a new fragment object gets a new id.
                return fragments.get(position).hashCode();
            }
            @Override
            public int getItemPosition(@NonNull Object object) {
                // `POSITION_NONE` makes the pager drop every existing page on
                // `notifyDataSetChanged` and request each one again through `getItem`.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab. `requireNonNull` throws if the pager has a
                // page at a position where the tab layout has no tab.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                Objects.requireNonNull(tab).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is set while the list is still empty; `setupTabs` fills it, and
        // `notifyDataSetChanged` then makes the pager show the five pages.
        viewPager.setAdapter(adapter);
        setupTabs(resp);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the page list, then for each index from 0 to 4 adds a tab with a custom view and the
     * matching page, so tab and page positions line up.
     */
    public void setupTabs(AllAstroStarRespModel resp) {
        fragments.clear();
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = View.inflate(context, R.layout.view_constellation_detail_tab, null);
            TextView tvDate = customView.findViewById(R.id.tvDate);
            tvDate.setText(tabTitle(i));
            RelativeLayout layout = customView.findViewById(R.id.rlParent);
            // Makes each tab at least a fifth of the screen width; on a 1080 px wide screen that
            // is 216 px, so five tabs span the width.
            layout.setMinimumWidth(DensityUtil.getScreenWidth(context) / 5);
            // Only the last tab, index 4, hides its `vLine` view.
            if (i == 4) {
                customView.findViewById(R.id.vLine).setVisibility(View.GONE);
            }
            tabLayout.addTab(tab.setCustomView(customView));
            // Only page 0 gets the today flag, which makes `ConstellationFragment` show the
            // current date.
            ConstellationFragment fragment = ConstellationFragment.newInstance(pickStarDay(resp, i), i == 0);
            fragments.add(fragment);
        }
    }

    /**
     * Returns Chinese titles in the same index order as `pickStarDay`, and an empty title for any
     * other index.
     */
    private String tabTitle(int index) {
        switch (index) {
            case 0:
                return "今日";
            case 1:
                return "明日";
            case 2:
                return "本周";
            case 3:
                return "本月";
            case 4:
                return "今年";
            default:
                return "";
        }
    }
}
