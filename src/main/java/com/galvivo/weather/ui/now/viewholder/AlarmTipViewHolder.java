/*
 * Renders one alarm tip: setData fills the message text and loads the icon, and tapping the row
 * opens the tip's action link in NewsDetailWebViewActivity with the message as title.
 * AlarmTipViewHolder_ViewBinding fills both view fields and routes llParent taps to click().
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.web.NewsDetailWebViewActivity;

public class AlarmTipViewHolder extends BaseViewHolder<AlarmDetailRespModel.AlarmsBean.TipsBean> {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.imageView)
    ImageView imageView;

    public AlarmTipViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.activity_alarm_tip_item);
    }

    @Override
    public void setData(AlarmDetailRespModel.AlarmsBean.TipsBean data) {
        super.setData(data);
        tvTip.setText(data.msg);
        // Picasso loads the icon asynchronously, so the image may appear after setData returns.
        Picasso.get().load(data.icon).into(imageView);
    }

    @OnClick(R.id.llParent)
    public void click() {
        // TextUtils.isEmpty treats null and "" alike, so a tip with no action ignores taps.
        if (!TextUtils.isEmpty(item.action)) {
            NewsDetailWebViewActivity.start(mContext, item.action, item.msg);
        }
    }
}
