package com.galvivo.weather.ui.web;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class EditChannelViewHolder extends BaseViewHolder<BaiduNewsTypeModel> {
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;

    public EditChannelViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_edit_channel);
    }

    @Override
    public void setData(BaiduNewsTypeModel data) {
        super.setData(data);
        // Only the entry with id 1022 gets the main colour. Other entries get the layout's
        // colour back, as a recycled row may have shown 1022 before.
        if (data.id == 1022) {
            tvChannelName.setTextColor(mContext.getResources().getColor(R.color.main));
        } else {
            tvChannelName.setTextColor(mContext.getResources().getColor(R.color.edit_channel_text));
        }
        tvChannelName.setText(data.name);
    }
}
