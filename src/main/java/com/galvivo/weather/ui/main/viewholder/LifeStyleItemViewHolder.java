/*
 * Shows one lifestyle-index cell (icon, name and brief text) inside the lifestyle grid, and opens
 * a detail screen when the cell is tapped. setData resolves the entry from the shared weather
 * response by the item's index and caches it in lifestyleBean. click then reads that cached entry,
 * so it depends on setData having run first for the current item. Each tap on a clickable entry
 * also records an analytics event.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherLifestyleItemModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.now.LifeStyleDetailActivity;
import com.galvivo.weather.ui.web.NewsDetailWebViewActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

import java.util.HashMap;
import java.util.Map;

public class LifeStyleItemViewHolder extends BaseViewHolder<WeatherLifestyleItemModel> {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvTxt)
    TextView tvTxt;
    @BindView(R.id.tvBrf)
    TextView tvBrf;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    /**
     * Entry shown by the most recent setData call, reused by click to decide whether and where to
     * navigate.
     */
    private WeatherRespModel.LifestyleBean lifestyleBean;

    public LifeStyleItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_lifestyle_item);
    }

    @Override
    public void setData(WeatherLifestyleItemModel weatherLifestyleItemModel) {
        super.setData(weatherLifestyleItemModel);
        // The item carries the whole response plus a position, so entry i of the response's
        // lifestyle list is shown; an index at or beyond the list size throws.
        lifestyleBean = ((WeatherRespModel)weatherLifestyleItemModel.model).lifestyle.get(weatherLifestyleItemModel.index);
        // With no remote icon URL a bundled icon is chosen by the entry's type; otherwise Picasso
        // loads the URL and shows ls_default until the image arrives.
        if(TextUtils.isEmpty(lifestyleBean.icon_url)) {
            imageView.setImageResource(WeatherViewUtils.getLifestyleIconRes(lifestyleBean.type));
        } else {
            Picasso.get().load(lifestyleBean.icon_url)
                    .placeholder(R.drawable.ls_default).into(imageView);
        }

        tvTxt.setText(lifestyleBean.name);
        tvBrf.setText(lifestyleBean.brf);
    }

    @OnClick(R.id.rlParent)
    public void click(){
        // Cells whose clickable flag is false ignore taps entirely, with no analytics event.
        if(lifestyleBean.clickable){
            Map<String, String> attrs = new HashMap<>();
            attrs.put("LifeIndex", lifestyleBean.name);
            AnalyticsUtils.trackEvent("Home_LifeIndex", attrs);
            // An empty action opens the in-app detail screen for this index; a non-empty action is
            // treated as a URL and opened in the web view, titled with the entry's name.
            if(TextUtils.isEmpty(lifestyleBean.action)) {
                LifeStyleDetailActivity.start(mContext, item.model, item.index);
            } else{
                NewsDetailWebViewActivity.start(mContext, lifestyleBean.action, lifestyleBean.name);
            }
        }
    }

}
