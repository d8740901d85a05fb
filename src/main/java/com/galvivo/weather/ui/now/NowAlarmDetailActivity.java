/*
 * Shows the full detail of one alarm for a city: the city header with its location marker, the
 * alarm icon, a title built from the alarm's type and level, its text, and a vertical list of its
 * messages. Both the alarm and the location arrive as Serializable intent extras written by
 * startWithLocation. start supplies the currently selected cached city.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.now.viewholder.BriefTipViewHolder;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.widget.AlignTextView;

/**
 * 预警详情
 */
public class NowAlarmDetailActivity extends SwipeBackBaseActivity {
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    @BindView(R.id.tvAlarmDetail)
    AlignTextView tvAlarmDetail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    /**
     * The alarm passed in under EXTRA_MODEL, or null when that extra is absent.
     */
    private AlarmDetailRespModel.AlarmsBean alarm;

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_alarm_now_detail);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);
        alarm = (AlarmDetailRespModel.AlarmsBean) getIntent().getSerializableExtra("EXTRA_MODEL");
        final LocationModel locationModel = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        // Without a location nothing below is filled, including the alarm, even when an alarm was
        // passed.
        if (locationModel == null) return;
        tvCityName.setText(locationModel.getDescribe());
        if (locationModel.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // With a location but no alarm, only the city header is filled.
        if (alarm == null) return;
        WeatherViewUtils.loadImageInto(alarm.icon, ivAlarm);
        tvAlarm.setText(WeatherViewUtils.buildAlarmTitle(alarm.type, alarm.level));
        tvAlarmDetail.setText(alarm.txt);


        // Messages appear one per row through BriefTipViewHolder in a vertical
        // LinearLayoutManager, which is set before the adapter is attached.
        MultiRecyclerAdapter mAdapter = new CommonRecyclerAdapter<>(getContext(), BriefTipViewHolder.class, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.updateItems(alarm.msgs, 0);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 关闭当前界面
     */
    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    public static void start(Context context, AlarmDetailRespModel.AlarmsBean alarmsBean) {
        // Uses the city at WeatherCache.cityIndex in the cached city list.
        LocationModel mcurrentCity = WeatherCache.cities.get(WeatherCache.cityIndex);
        startWithLocation(context, alarmsBean, mcurrentCity);
    }

    public static void startWithLocation(Context context, AlarmDetailRespModel.AlarmsBean alarmsBean, LocationModel locationModel) {
        Intent intent = new Intent(context, NowAlarmDetailActivity.class);
        // These keys must match the ones read back in createActivity.
        intent.putExtra("EXTRA_MODEL", alarmsBean);
        intent.putExtra("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        context.startActivity(intent);
    }
}
