/*
 * Shows a constellation's rating and text, and opens its detail page on tap. The model's pinyin
 * key is the only input to the icon, Chinese name and date-range lookups in ConstellationUtils.
 * The star and text values go straight to the rating bar and the description. click() launches
 * ConstellationDetailActivity with that same key.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.GeneralStarModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.constellation.ConstellationDetailActivity;
import com.galvivo.weather.utils.ConstellationUtils;
import com.galvivo.weather.widget.StarRatingBar;

public class StarViewHolder extends BaseViewHolder<GeneralStarModel> {

    @BindView(R.id.ivConstellation)
    ImageView ivConstellation;
    @BindView(R.id.tvConstellation)
    TextView tvConstellation;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.starRatingBar)
    StarRatingBar starRatingBar;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public StarViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_many_day_constellation_item);
    }

    @Override
    public void setData(GeneralStarModel starModel) {
        super.setData(starModel);
        ivConstellation.setImageResource(ConstellationUtils.getConstellationIcon(starModel.pinyin));
        tvConstellation.setText(ConstellationUtils.getConstellationNameCn(starModel.pinyin));
        tvDate.setText(ConstellationUtils.getConstellationDateRange(starModel.pinyin));
        // star goes to setRating unchanged, with no scaling or bounds check here.
        starRatingBar.setRating(starModel.star);
        tvDesc.setText(starModel.text);
    }

    @OnClick(R.id.llParent)
    public void click() {
        // Passes the pinyin key, not the displayed Chinese name.
        ConstellationDetailActivity.launch(mContext, item.pinyin);
    }
}
