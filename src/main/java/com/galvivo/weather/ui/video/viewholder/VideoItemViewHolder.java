/*
 * Binds one video entry row. setData loads the thumbnail with Picasso, sets the title, and shows
 * the model's day string after it is parsed and reformatted by DateUtils. A tap on the row's frame
 * asks the hosting VideoActivity to play that entry.
 */
package com.galvivo.weather.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.video.VideoActivity;
import com.galvivo.weather.utils.DateUtils;

public class VideoItemViewHolder extends BaseViewHolder<BaseVideoModel<VideoForecastRespModel.LatestBean>> {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDate)
    TextView tvDate;

    public VideoItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.activity_video_item);
    }

    @OnClick(R.id.flParent)
    public void click() {
        // Only a VideoActivity host can play the entry; in any other context the tap is ignored.
        if (mContext instanceof VideoActivity) {
            ((VideoActivity)mContext).playLatest(item.model, true);
        }
    }

    @Override
    public void setData(BaseVideoModel<VideoForecastRespModel.LatestBean> data) {
        super.setData(data);
        Picasso.get().load(data.model.image).into(imageView);
        tvTitle.setText(data.model.title);
        // The raw day string is parsed first, then formatted for display, so the shown date
        // depends on both DateUtils helpers.
        tvDate.setText(DateUtils.formatDate(DateUtils.parseCompactDate(data.model.day)));
    }
}
