/*
 * Renders a single alarm as one page of the NowAlarmActivity pager. newInstance stores the alarm
 * in the fragment arguments, and onViewCreated reads it back to fill the icon, the title, the
 * expandable text and, when tips exist, a guide heading with a four-column tip grid. Tapping the
 * text opens NowAlarmDetailActivity for the same alarm.
 */
package com.galvivo.weather.ui.now;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.now.viewholder.AlarmTipViewHolder;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.widget.ExpandableTextView;

public class NowAlarmTopFragment extends BaseFragment {
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    @BindView(R.id.tvAlarmDetail)
    ExpandableTextView tvAlarmDetail;
    @BindView(R.id.tvDefenseGuide)
    TextView tvDefenseGuide;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AlarmDetailRespModel.AlarmsBean alarm;

    /**
     * The detail screen opens with the city of this alarm, the location NowAlarmActivity was
     * started with.
     */
    @OnClick(R.id.tvAlarmDetail)
    public void detail() {
        NowAlarmDetailActivity.startWithLocation(context, alarm,
                (LocationModel) getActivity().getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_now_top_item;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    @Override
    public void onFirstShow() {

    }

    /**
     * The alarm goes through arguments rather than a field, so the system restores it when it
     * recreates the fragment.
     */
    static NowAlarmTopFragment newInstance(AlarmDetailRespModel.AlarmsBean mdata) {
        NowAlarmTopFragment fragment = new NowAlarmTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MODEL", mdata);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            alarm = (AlarmDetailRespModel.AlarmsBean) getArguments().getSerializable("EXTRA_MODEL");
        }
        // A missing argument or a null alarm leaves the page unfilled.
        if (alarm == null) return;
        WeatherViewUtils.loadImageInto(alarm.icon, ivAlarm);
        tvAlarm.setText(WeatherViewUtils.buildAlarmTitle(alarm.type, alarm.level));
        tvAlarmDetail.setShowText(alarm.txt);
        // With no tips, the guide heading and the grid keep the state the layout gives them.
        if (alarm.tips == null || alarm.tips.size() <= 0) return;
        tvDefenseGuide.setVisibility(View.VISIBLE);
        MultiRecyclerAdapter mAdapter = new CommonRecyclerAdapter<>(context, AlarmTipViewHolder.class, false);
        // Four tips per row: six tips give one full row of four and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter.updateItems(alarm.tips, 0);
        recyclerView.setAdapter(mAdapter);
    }
}
