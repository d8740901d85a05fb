/*
 * Renders one tile in a row of home shortcuts and sends a tap to the place set by the tile's
 * param. The action "noad" either shows a toast or calls AdUtils.setAdShown, depending on whether
 * ads are already enabled. The action "theme_square" opens the theme list. Any other tile opens a
 * web page, or opens a news channel when channel_id is set. setData sets the tile's width from the
 * screen width, so the holder's context must be an Activity.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.ad.helper.AdUtils;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AdsGroupRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.theme.ThemeListActivity;
import com.galvivo.weather.ui.web.AdsWebViewActivity;
import com.galvivo.weather.ui.web.BaiduTypeNewsActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ClickUtils;
import com.galvivo.weather.utils.DensityUtil;
import com.galvivo.weather.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeTopViewHolder extends BaseViewHolder<AdsGroupRespModel.AdsBean> {

    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;

    public HomeTopViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_top_ads);
    }

    @OnClick(R.id.llParent)
    public void click() {
        // The branches are tested in order, so an action match takes priority over the channel_id
        // check.
        if (TextUtils.equals(item.param.action, "noad")) {
            Map<String, String> params = new HashMap<>();
            // If AdUtils.isAdEnabled is true, the tap only shows a toast. Otherwise it calls
            // AdUtils.setAdShown, which needs an Activity context for the cast.
            if (AdUtils.isAdEnabled(mContext)) {
                params.put("adState", "ad free");
                ToastUtils.showToastById(mContext, R.string.no_ad_ing);
            } else {
                params.put("adState", "open ad dialog");
                AdUtils.setAdShown((Activity) mContext, true);
            }
            AnalyticsUtils.trackEvent("EVENT_ID_AD_FREE_BTN", params);
        } else if (TextUtils.equals(item.param.action, "theme_square")) {
            AnalyticsUtils.trackEvent("EVENT_ID_THEME_CLICK");
            AppPreferences.saveHomeButtonClicked(mContext, "home_themes");
            // Without an Activity context, no screen is opened, but the click is still recorded
            // and tracked below.
            if (mContext instanceof Activity) {
                mContext.startActivity(new Intent(mContext,
                        ThemeListActivity.class));
            }
        } else if (TextUtils.isEmpty(item.param.channel_id)) {
            AdsWebViewActivity.start(mContext,
                    item.param.url,
                    item.param.title,
                    "TYPE_RINGTONE",
                    true);
        } else {
            // channel_id must be an integer string; anything else throws NumberFormatException
            // before any tracking happens.
            BaiduTypeNewsActivity.start(mContext,
                    item.param.title,
                    Integer.parseInt(item.param.channel_id));
        }
        // This event is sent for every branch, including "noad" and "theme_square", so those taps
        // produce two events.
        Map<String, String> params = new HashMap<>();
        params.put("galvivo_title", item.param.title);
        params.put("galvivo_action", item.param.action);
        AnalyticsUtils.trackEvent("EVENT_ID_HOME_TOP_AD", params);

        // This disables the tile for a short time so that a quick second tap cannot open another
        // screen.
        ClickUtils.disableTemporarily(llParent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(AdsGroupRespModel.AdsBean item) {
        super.setData(item);

        ViewGroup.LayoutParams lp = llParent.getLayoutParams();
        int width;
        // Dividing by 4.5 lets four and a half tiles fit on the screen, hinting that the row
        // scrolls. On a 1080-pixel screen this gives 240 pixels, versus 270 pixels when dividing
        // by 4.
        if (item.canSeeHalf) {
            width = (int) (DensityUtil.getScreenWidth((Activity) mContext) / 4.5f);
        } else {
            width = (int) (DensityUtil.getScreenWidth((Activity) mContext) / 4f);
        }
        lp.width = width;
        llParent.setLayoutParams(lp);
        // Setting the minimum width as well keeps the tile from shrinking below the computed size.
        llParent.setMinimumWidth(width);

        // The placeholder shows until Picasso finishes loading the icon.
        Picasso.get().load(item.param.icon)
                .placeholder(R.drawable.ls_default)
                .into(imageView);
        textView.setText(item.param.title);
    }

}
