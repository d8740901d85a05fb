/*
 * Renders the lifestyle section as a four-column grid of LifeStyleItemViewHolder cells inside the
 * main weather list. setData turns the response's lifestyle list into one index-based item model
 * per entry. It then installs a fresh adapter holding those models. Each cell later resolves its
 * own entry from the shared response using that index.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherLifestyleItemModel;
import com.galvivo.weather.model.weather.WeatherLifestyleModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.widget.DottedLineItemDivider;

import java.util.ArrayList;
import java.util.List;

public class LifeStyleViewHolder extends BaseViewHolder<WeatherLifestyleModel> {

    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public LifeStyleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_lifestyle);
    }

    @Override
    public void setData(WeatherLifestyleModel weatherLifestyleModel) {
        super.setData(weatherLifestyleModel);

        // One model per entry holds the same response and its position; for example, 8 entries
        // give indices 0 to 7, laid out as two rows of four.
        List<WeatherLifestyleItemModel> list = new ArrayList<>();
        List<WeatherRespModel.LifestyleBean> lifestyles = ((WeatherRespModel)weatherLifestyleModel.model).lifestyle;
        for (int i = 0; i < lifestyles.size(); i++) {
            list.add(new WeatherLifestyleItemModel(weatherLifestyleModel.model, i));
        }

        // A new adapter is built on every bind, so a recycled holder never shows cells from the
        // previous data.
        MultiRecyclerAdapter adapter = new CommonRecyclerAdapter<>(mContext, LifeStyleItemViewHolder.class, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.updateItems(list, 0);
        // The holder is reused across binds, and without this check every setData would stack
        // another divider and draw the dotted lines more than once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DottedLineItemDivider());
        }
        recyclerView.setAdapter(adapter);
    }

}
