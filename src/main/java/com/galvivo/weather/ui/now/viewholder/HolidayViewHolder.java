/*
 * Shows a holiday name. Tapping it records an analytics event carrying that name, then opens the
 * holiday's wiki link in AdsWebViewActivity with the name as title. HolidayViewHolder_ViewBinding
 * sets tvHoliday and routes its taps to holiday().
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.web.AdsWebViewActivity;
import com.galvivo.weather.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class HolidayViewHolder extends BaseViewHolder<ChineseCalendarRespModel.Holiday> {

    @BindView(R.id.tvHoliday)
    TextView tvHoliday;

    public HolidayViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_many_day_calendar_holiday);
    }

    @Override
    public void setData(ChineseCalendarRespModel.Holiday data) {
        super.setData(data);
        tvHoliday.setText(data.name);
    }

    @OnClick(R.id.tvHoliday)
    public void holiday() {
        // The event map has one entry keyed "holiday", for example {holiday=<name>}, sent under
        // the event id EVENT_ID_MANY_DAY_HOLIDAY.
        Map<String, String> map = new HashMap<>();
        map.put("holiday", item.name);
        AnalyticsUtils.trackEvent("EVENT_ID_MANY_DAY_HOLIDAY", map);

        AdsWebViewActivity.start(mContext, item.wiki, item.name, "", true);
    }
}
