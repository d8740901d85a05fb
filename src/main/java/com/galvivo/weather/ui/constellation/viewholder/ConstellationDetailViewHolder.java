/*
 * Row holder that shows one text entry of a constellation detail: setData writes the model's name
 * and value into two text views attached by the matching view-binding class.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ConstellationDetailModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.widget.AlignTextView;

public class ConstellationDetailViewHolder extends BaseViewHolder<ConstellationDetailModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDetailText)
    AlignTextView tvDetailText;

    public ConstellationDetailViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_constellation_detail);
    }

    @Override
    public void setData(ConstellationDetailModel data) {
        // Base handling runs first; data must be non-null and the views already bound, or the
        // field reads below throw a NullPointerException.
        super.setData(data);
        tvName.setText(data.name);
        tvDetailText.setText(data.value);
    }
}
