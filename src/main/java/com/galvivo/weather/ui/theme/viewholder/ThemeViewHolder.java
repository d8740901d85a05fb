/*
 * Draws one theme card in the theme list: the cover image, a count text, a corner badge, and in
 * editing mode either a delete button or an overlay. The badge and edit controls are chosen by
 * comparing the theme id with the stored current theme name and by checking the scope. Tapping the
 * card opens ThemePreviewActivity. Confirming delete hands the item to ThemeListActivity.
 * Horizontal margins depend on locationIndex.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.theme.ThemeListActivity;
import com.galvivo.weather.ui.theme.ThemePreviewActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DialogUtil;

public class ThemeViewHolder extends BaseViewHolder<ThemesRespModel.Theme> {
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.ivTheme)
    ImageView ivTheme;
    @BindView(R.id.ivCorner)
    ImageView ivCorner;
    @BindView(R.id.viewFloat)
    View viewFloat;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    public ThemeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_theme);
    }

    @OnClick(R.id.tvDelete)
    public void delete() {
        // Nothing is deleted until the dialog is answered. The cast inside requires the holder to
        // live in a ThemeListActivity.
        DialogUtil.showConfirmDialog(mContext, "确认删除该主题吗？", new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button deletes; any other button does nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((ThemeListActivity)mContext).deleteTheme(item);
                }
            }
        });
    }

    @OnClick(R.id.rlParent)
    public void gotoDetail() {
        Intent intent = new Intent(mContext, ThemePreviewActivity.class);
        intent.putExtra("EXTRA_PARAM_THEME_ID", item.id);
        // A scope equal to "system" sends TYPE_SYSTEM. Any other value, including null, sends
        // TYPE_USER_UPDATE.
        intent.putExtra("EXTRA_PARAM_TYPE", TextUtils.equals(item.scope, "system")?"TYPE_SYSTEM":"TYPE_USER_UPDATE");
        mContext.startActivity(intent);
    }

    @Override
    public void setData(ThemesRespModel.Theme theme) {
        super.setData(theme);

        // Badge, delete and overlay start hidden on each bind, so a reused card shows only what
        // the current theme needs.
        ivCorner.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        viewFloat.setVisibility(View.GONE);
        tvCount.setText(mContext.getString(R.string.theme_count, theme.count));

        Picasso.get().load(theme.cover).into(ivTheme);
        // Badge priority: the current theme always gets the using badge, even if it is a user or
        // default theme. Otherwise user scope beats is_default. A theme that matches none of these
        // shows no badge.
        if(TextUtils.equals(theme.id, AppPreferences.getThemeName(mContext))){
            ivCorner.setImageResource(R.drawable.theme_using);
            ivCorner.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(theme.scope, "user")){
            ivCorner.setImageResource(R.drawable.theme_custome);
            ivCorner.setVisibility(View.VISIBLE);
        }else if(theme.is_default){
            ivCorner.setImageResource(R.drawable.theme_default);
            ivCorner.setVisibility(View.VISIBLE);
        }

        // While editing, only a user theme that is not current shows delete. The current theme and
        // every non-user theme get the overlay instead.
        if(theme.isEditing){
            if(TextUtils.equals(theme.id, AppPreferences.getThemeName(mContext))){
                viewFloat.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(theme.scope, "user")) {
                tvDelete.setVisibility(View.VISIBLE);
            }else{
                viewFloat.setVisibility(View.VISIBLE);
            }
        }

        // The new params copy rlParent's current width and height, and only the margins change
        // below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rlParent.getLayoutParams());
        // Examples: locationIndex 1 gives 2.5dp on each side, 2 gives 5dp on the left only, and
        // any other value, such as 0, gives 5dp on the right only.
        if (theme.locationIndex == 1) {
            params.leftMargin = ActivityUtils.dp2px(mContext, 2.5f);
            params.rightMargin = ActivityUtils.dp2px(mContext, 2.5f);
        } else if (theme.locationIndex == 2) {
            params.leftMargin = ActivityUtils.dp2px(mContext, 5);
            params.rightMargin = 0;
        } else {
            params.leftMargin = 0;
            params.rightMargin = ActivityUtils.dp2px(mContext, 5);
        }
        rlParent.setLayoutParams(params);
    }
}
