/*
 * Displays a single forecast tip string in tvTip. It is the row type of the nested list that
 * BriefTipListViewHolder builds with CommonRecyclerAdapter.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class BriefTipViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.tvTip)
    TextView tvTip;

    public BriefTipViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.activity_brief_list_item);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        tvTip.setText(data);
    }
}
