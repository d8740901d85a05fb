/*
 * Shows a news page area whose layout and type come from fragment arguments. An exception layout
 * switches it between a network-error view and the content. newInstance stores the arguments, and
 * getLayoutId reads the bottom flag to pick one of two layouts. onViewCreated attaches the
 * exception layout, reads the type id and name, and runs the network check, which the exception
 * layout's refresh listener also reruns.
 */
package com.galvivo.weather.ui.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.widget.CommonExceptLayout;

public class NewsListWebViewFragment extends BaseFragment {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    private int typeId;
    private String typeName;

    /**
     * getLayoutId and onViewCreated read these three keys straight from getArguments, so instances
     * are expected to come from this method.
     */
    public static NewsListWebViewFragment newInstance(int typeId, String typeName, boolean isBottom) {
        NewsListWebViewFragment fragment = new NewsListWebViewFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_TYPE_ID", typeId);
        args.putString("KEY_TYPE_NAME", typeName);
        args.putBoolean("KEY_TYPE_IS_BOTTOM", isBottom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return getArguments().getBoolean("KEY_TYPE_IS_BOTTOM") ? R.layout.fragment_baidu_news_bottom :
                R.layout.fragment_baidu_news;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading animation reference is released together with the view.
        loadingAnimation = null;
    }

    @Override
    public void onFirstShow() {

    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("NewsListWebViewFragment", " onPause" + typeName);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("NewsListWebViewFragment", " onResume" + typeName);
    }

    private AnimationDrawable loadingAnimation;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exceptLayout = CommonExceptLayout.attach(frameLayout);
        // Retry checks the network again (refresh() itself calls this listener).
        exceptLayout.setOnRefreshListener(view1 -> checkNetworkAndLocation());

        // The type id and name are read after the refresh listener is set but before the first
        // check, which needs typeId.
        typeId = getArguments().getInt("KEY_TYPE_ID");
        typeName = getArguments().getString("KEY_TYPE_NAME");

        checkNetworkAndLocation();
    }

    private void checkNetworkAndLocation() {
        // When offline it shows a toast and the network-error view. When online it shows the
        // content view, and for type id 1080 it logs the first cached city's name, but only when
        // that city is the location city.
        if (!ActivityUtils.isNetworkConnected(getContext())) {
            ToastUtils.showToastText(context, "请检查网络连接");
            exceptLayout.showNetworkError();
        } else {
            exceptLayout.showContent();
            if (typeId == 1080) {
                if (WeatherCache.cities != null && WeatherCache.cities.size() > 0 && WeatherCache.cities.get(0).isLocationCity) {
                    Log.d("NewsListWebView", "cityName: " + WeatherCache.cities.get(0).city);
                }
            }
        }
    }
}
