/*
 * Shows one guide image. newInstance stores the drawable id in the fragment's arguments, and
 * onViewCreated reads it back and sets it on the bound image view.
 */
package com.galvivo.weather.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment;

public class GuideImageFragment extends BaseFragment {
    @BindView(R.id.imageView)
    ImageView imageView;

    public static GuideImageFragment newInstance(@DrawableRes int imageId) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle bundle = new Bundle();
        // The id travels in the arguments bundle, which the system restores when it recreates the
        // fragment; a plain field would be lost at that point.
        bundle.putInt("EXTRA_ID", imageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // This relies on the fragment being built through newInstance; otherwise getArguments has
        // no bundle to read.
        int imageId = bundle.getInt("EXTRA_ID");
        imageView.setImageResource(imageId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_image;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }
}
