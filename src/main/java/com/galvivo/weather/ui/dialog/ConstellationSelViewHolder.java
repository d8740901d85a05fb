/*
 * Shows one selectable constellation row in a list. setData fills the row's icon, name and date
 * text from a ConstellationModel, using image as a drawable resource ID. A tap on the row asks the
 * hosting ConstellationDetailActivity to reload using the model's pingyin value.
 */
package com.galvivo.weather.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ConstellationModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.constellation.ConstellationDetailActivity;

public class ConstellationSelViewHolder extends BaseViewHolder<ConstellationModel> {

    @BindView(R.id.ivConstellation)
    ImageView ivConstellation;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public ConstellationSelViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.dialog_constellation_select_item);
    }

    @OnClick(R.id.llParent)
    public void click() {
        // The tap is ignored unless the holder's context is a ConstellationDetailActivity; any
        // other host gets no reaction.
        if (mContext instanceof ConstellationDetailActivity) {
            ((ConstellationDetailActivity) mContext).reloadConstellation(item.pingyin);
        }
    }

    @Override
    public void setData(ConstellationModel object) {
        // The base class receives the model before the views are filled from the same object.
        super.setData(object);

        ivConstellation.setImageResource(object.image);
        tvName.setText(object.name);
        tvDate.setText(object.date);
    }
}
