/*
 * Shows the horoscope for one constellation: a header with its icon, Chinese and English names and
 * date range, and below it a fragment built from the presenter's response. `launch` passes the
 * name in the extra KEY_NAME, and `createActivity` reads it back, fills the header and asks
 * `AstroPresenter` to load. The result returns through `onAstroStarLoaded`. The change button
 * opens a selection dialog, and `reloadConstellation` sets a new name and loads again. The name
 * field is therefore shared state that the callback reads when a response arrives.
 */
package com.galvivo.weather.ui.constellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.presenter.AstroPresenter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.dialog.ConstellationSelectDialog;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ConstellationUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.AstroStarView;

import java.util.HashMap;
import java.util.Map;

public class ConstellationDetailActivity extends SwipeBackBaseActivity<AstroPresenter> implements AstroStarView {
    /**
     * Stores the name under KEY_NAME, the same key `createActivity` reads back.
     */
    public static void launch(Context context, String constellationName) {
        Intent intent = new Intent(context, ConstellationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NAME", constellationName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @BindView(R.id.tvCityName) TextView tvCityName;
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.ivConstellation) ImageView ivConstellation;
    @BindView(R.id.tvConstellation) TextView tvConstellation;
    @BindView(R.id.tvConstellationEn) TextView tvConstellationEn;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.frameLayout) FrameLayout frameLayout;
    @BindView(R.id.llParent) LinearLayout llParent;

    @Override
    protected void createActivity() {
        super.createActivity();
        // Sets up the swipe-back layout with the given mode value and a 40 dp edge converted to
        // pixels.
        getSwipeBackLayout().setSwipeMode(49);
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 40.0F));
        setContentView(R.layout.activity_constellation_detail);
        // The bound views are used from here on, so they must be available once `setContentView`
        // has returned.
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);
        tvCityName.setText("星座运势");
        // The name must be read before the header lookups and the load below, because both depend
        // on it.
        constellationName = getIntent().getStringExtra("KEY_NAME");
        ivConstellation.setImageResource(ConstellationUtils.getConstellationIcon(constellationName));
        tvConstellation.setText(ConstellationUtils.getConstellationNameCn(constellationName));
        tvConstellationEn.setText(ConstellationUtils.getConstellationNameEn(constellationName));
        tvDate.setText(ConstellationUtils.getConstellationDateRangeCn(constellationName));
        // The result comes back through `onAstroStarLoaded`, which this class implements as the
        // `AstroStarView`.
        mPresenter = new AstroPresenter(this);
        mPresenter.loadAstro(constellationName);
    }

    @OnClick(R.id.ivBack) public void back() {
        onBackPressed();
    }

    private String constellationName;
    /**
     * Holds the most recent selection dialog so that `reloadConstellation` can dismiss it after a
     * pick.
     */
    private AlertDialog changeDialog;
    @OnClick(R.id.tvChange) public void change() {
        changeDialog = ConstellationSelectDialog.createDialog(this);
    }

    /**
     * Updates the shared name first so that `onAstroStarLoaded` reads the new one, closes the
     * dialog if it is still showing, then reloads. The header keeps showing the old constellation
     * until that callback runs.
     */
    public void reloadConstellation(String constellationName) {
        this.constellationName = constellationName;
        if (changeDialog != null && changeDialog.isShowing()) {
            changeDialog.dismiss();
        }
        mPresenter.loadAstro(constellationName);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    @Override
    public void onAstroStarLoaded(AllAstroStarRespModel resp) {
        Map<String, String> map = new HashMap<>();
        map.put("constellationName", ConstellationUtils.getConstellationNameCn(constellationName));
        AnalyticsUtils.trackEvent("EVENT_ID_STAR", map);
        ivConstellation.setImageResource(ConstellationUtils.getConstellationIcon(constellationName));
        tvConstellation.setText(ConstellationUtils.getConstellationNameCn(constellationName));
        tvConstellationEn.setText(ConstellationUtils.getConstellationNameEn(constellationName));
        tvDate.setText(ConstellationUtils.getConstellationDateRangeCn(constellationName));
        // Replacing instead of adding keeps a single detail fragment in `frameLayout`, and each
        // load builds a fresh one from its response.
        ConstellationDetailFragment fragment = ConstellationDetailFragment.newInstance(resp);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }
}
