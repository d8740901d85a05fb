/*
 * Footer holder built from the footer layout. Its two state methods switch the text of one
 * TextView between a load-more prompt and a no-more-data message.
 */
package com.galvivo.weather.recyclerview.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.common.R;
import com.galvivo.weather.common.R2;

public class DefaultFooterViewHolder extends BaseFooterViewHolder {

    @BindView(R2.id.tv_no_data)
    TextView tvNoData;

    /**
     * This public (Context, ViewGroup) signature is the one ViewHolderDelegate looks up by
     * reflection.
     */
    public DefaultFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.footer);
    }


    @Override
    public void loadMoreData() {
        tvNoData.setText("加载更多");
    }

    @Override
    public void noMoreData() {
        tvNoData.setText("没有更多了");
    }
}
