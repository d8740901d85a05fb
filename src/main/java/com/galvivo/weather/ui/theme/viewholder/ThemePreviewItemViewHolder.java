/*
 * Renders one image slot on the theme preview screen and lets the user pick, select or clear it.
 * setData first hides the using image, the bottom name bar and the delete button. It then shows
 * them again based on the item's enable flag, local path, system flag, name and selection. Taps on
 * the add area or the image hand the item to ThemePreviewActivity. Delete edits the item in place
 * and hides the controls without a rebind.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.theme.ThemePreviewActivity;

import java.io.File;

public class ThemePreviewItemViewHolder extends BaseViewHolder<ThemeDetailRespModel.ThemeBean.ImagesBean> {

    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.ivAddTheme)
    ImageView ivAddTheme;
    @BindView(R.id.tvNameCenter)
    TextView tvNameCenter;
    @BindView(R.id.ivUsing)
    ImageView ivUsing;
    @BindView(R.id.tvNameBottom)
    TextView tvNameBottom;
    @BindView(R.id.llNameBottom)
    LinearLayout llNameBottom;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    public ThemePreviewItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.activity_theme_preview_item);
    }

    /**
     * The cast requires the holder to be created with a ThemePreviewActivity context; the same
     * holds for use.
     */
    @OnClick(R.id.llAddTheme)
    public void addTheme() {
        ((ThemePreviewActivity)mContext).pickImage(item);
    }

    /**
     * The bound item itself is changed, not a copy. A later setData on it shows an empty slot,
     * because enable is false and path is null.
     */
    @OnClick(R.id.ivDelete)
    public void delete() {
        ivDelete.setVisibility(View.GONE);
        ivUsing.setVisibility(View.GONE);
        llNameBottom.setVisibility(View.GONE);
        item.enable = false;
        item.changed = true;
        item.path = null;
        item.url = null;
        item.thumbnail = null;
    }

    @OnClick(R.id.ivUsing)
    public void use() {
        ((ThemePreviewActivity)mContext).selectImage(item);
    }

    @Override
    public void setData(ThemeDetailRespModel.ThemeBean.ImagesBean model) {
        super.setData(model);
        // All three controls start hidden, so a reused holder keeps no visibility from its
        // previous item.
        ivUsing.setVisibility(View.GONE);
        llNameBottom.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        // A slot counts as filled when it is enabled or has a local path. For example, enable
        // false with path set still shows ivUsing.
        if (model.enable || !TextUtils.isEmpty(model.path)) {
            ivUsing.setVisibility(View.VISIBLE);
        }

        // A local path wins over everything else. It always shows delete and loads the file,
        // ignoring isSystem and thumbnail.
        if(!TextUtils.isEmpty(model.path)){
            ivDelete.setVisibility(View.VISIBLE);
            Picasso.get().load(new File(model.path)).into(ivUsing);
        }else{
            //系统主题不显示删除按钮
            if(!model.isSystem && model.enable){
                ivDelete.setVisibility(View.VISIBLE);
            }
            // A disabled slot with no path loads no image, and ivUsing stays hidden.
            if(model.enable){
                Picasso.get().load(model.thumbnail).into(ivUsing);
            }
        }

        // An empty or null name hides both labels. Otherwise the center label shows, and the
        // bottom bar shows only for a filled slot, using the same test as above.
        if (TextUtils.isEmpty(model.name)) {
            tvNameCenter.setVisibility(View.GONE);
            llNameBottom.setVisibility(View.GONE);
        } else {
            tvNameCenter.setText(model.name);
            tvNameBottom.setText(model.name);
            tvNameCenter.setVisibility(View.VISIBLE);
            if (model.enable || !TextUtils.isEmpty(model.path)) {
                llNameBottom.setVisibility(View.VISIBLE);
            }
        }

        // Selection tints both the container and the bottom name. The else branch resets both to
        // transparent, so a reused row loses an old highlight.
        if (model.isSelected) {
            llParent.setBackgroundColor(mContext.getResources().getColor(R.color.text_color_00a6f6));
            tvNameBottom.setBackgroundColor(mContext.getResources().getColor(R.color.text_color_00a6f6));
        } else {
            llParent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvNameBottom.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }
}
