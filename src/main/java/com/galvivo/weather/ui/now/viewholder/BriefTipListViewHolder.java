/*
 * Shows a titled forecast tip group whose tips are listed in a nested RecyclerView, with one
 * BriefTipViewHolder row per string. The title and list views come from
 * BriefTipListViewHolder_ViewBinding.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class BriefTipListViewHolder extends BaseViewHolder<BriefRespModel.ForecastTipsBean> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public BriefTipListViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.activity_brief_list);
    }

    @Override
    public void setData(BriefRespModel.ForecastTipsBean data) {
        super.setData(data);
        tvTitle.setText(data.title);
        // setData builds a fresh adapter and layout manager on every call, so a recycled holder
        // shows only the new group's tips. The cost is one new adapter per bind.
        MultiRecyclerAdapter adapter = new CommonRecyclerAdapter<>(mContext, BriefTipViewHolder.class, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.updateItems(data.tips, 0);
        recyclerView.setAdapter(adapter);
    }
}
