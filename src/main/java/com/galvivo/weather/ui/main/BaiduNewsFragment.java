/*
 * News page that shows one tab and one NewsListWebViewFragment for each entry in
 * ChannelManager.channels, paged by a ViewPager linked to the TabLayout. The manage icon opens
 * EditChannelActivity for a result. When that screen returns result 1 for request 1000, the tabs
 * and pages are rebuilt from the current channel list and the old child fragments are removed. The
 * adapter keys its pages by fragment identity and reports every page as changed, so each rebuild
 * swaps in fresh fragments instead of reusing the old ones.
 */
package com.galvivo.weather.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.web.EditChannelActivity;
import com.galvivo.weather.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页面
 */
public class BaiduNewsFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivManageChannel)
    ImageView ivManageChannel;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Shared by the adapter and the rebuild, and read live: the adapter always reflects whatever
     * this list holds at that moment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick(R.id.ivManageChannel)
    public void manageChannel() {
        AnalyticsUtils.trackEvent("News_ChannelManagement");
        // Request code 1000 must match the check in onActivityResult.
        startActivityForResult(new Intent(getContext(), EditChannelActivity.class), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 频道编辑后重建标签页
        if (requestCode == 1000 && resultCode == 1) {
            // The old fragments are copied before the list is cleared, so they can still be
            // removed from the child fragment manager once the new pages are in place.
            List<Fragment> oldFragments = new ArrayList<>(fragments);
            tabLayout.removeAllTabs();
            fragments.clear();
            for (int i = 0; i < ChannelManager.channels.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(ChannelManager.channels.get(i).name));
                NewsListWebViewFragment fragment = NewsListWebViewFragment.newInstance(ChannelManager.channels.get(i).id, ChannelManager.channels.get(i).name, false);
                fragments.add(fragment);
            }
            tabLayout.smoothScrollTo(0, 0);
            tabLayout.getTabAt(0).select();
            // Because getItemPosition returns POSITION_NONE, every page is destroyed and requested
            // again. The new fragments have new hash codes and therefore new item ids, so the
            // adapter does not reattach an old fragment under the same id.
            pagerAdapter.notifyDataSetChanged();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment old : oldFragments) {
                // The pager detaches pages it destroys instead of removing them, so detached
                // fragments are removed here as well as attached ones.
                if (old.isAdded() || old.isDetached()) {
                    transaction.remove(old);
                }
            }
            // Runs the removal at once and does not fail if the state has already been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is cleared because the fragment instance, and this list with it, can outlive
        // its view; without clearing, a recreated view would add a second set of pages.
        fragments.clear();
        for (int i = 0; i < ChannelManager.channels.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(ChannelManager.channels.get(i).name));
            NewsListWebViewFragment fragment = NewsListWebViewFragment.newInstance(ChannelManager.channels.get(i).id, ChannelManager.channels.get(i).name, false);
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
                // Basing the id on the fragment instance makes a rebuilt page get a new id, even
                // when it sits at the same position as before.
                return fragments.get(position).hashCode();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are read by position from ChannelManager.channels, so that list must stay
                // the same length as fragments; both are filled from it.
                return ChannelManager.channels.get(position).name;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles, so the tab labels come
        // from the channel names.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_baidu;
    }

    @Override
    protected String getTitle() {
        return "资讯页面";
    }

    @Override
    public void initData() {

    }

}
