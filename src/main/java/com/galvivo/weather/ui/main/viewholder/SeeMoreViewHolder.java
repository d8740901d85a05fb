/*
 * Renders a "see more" row whose tap records an analytics event and then asks the hosting
 * MainActivity to switch to its news tab. The holder has no data fields; only the click is bound.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AnalyticsUtils;

public class SeeMoreViewHolder extends BaseViewHolder{

    public SeeMoreViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_see_more);
    }

    @OnClick(R.id.tvSeeMore)
    public void seeMore() {
        AnalyticsUtils.trackEvent("EVENT_ID_HOME_SEE_MORE");
        // If the context is not a MainActivity, the cast throws and the exception is printed, so
        // the tap is tracked but no tab changes.
        try {
            ((MainActivity)mContext).selectNewsTab();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
