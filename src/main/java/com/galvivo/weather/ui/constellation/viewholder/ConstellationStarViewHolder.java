/*
 * Row holder for a rated constellation entry: setData puts the model's name into a text view and
 * its value into a star rating bar, both attached by the matching view-binding class.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ConstellationStarModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.widget.StarRatingBar;

public class ConstellationStarViewHolder extends BaseViewHolder<ConstellationStarModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.starRatingBar)
    StarRatingBar starRatingBar;

    public ConstellationStarViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_constellation_star);
    }

    @Override
    public void setData(ConstellationStarModel data) {
        super.setData(data);
        tvName.setText(data.name);
        // No clamping or rounding happens here before the value reaches the rating bar.
        starRatingBar.setRating(data.value);
    }

}
