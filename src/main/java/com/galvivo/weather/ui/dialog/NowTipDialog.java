/*
 * Builds and shows a small dialog for one current-weather tip: a title, a help link and a long
 * description whose alignment depends on its measured width. The alignment is chosen in a one-shot
 * global layout listener, because the text view has no width until it is laid out. The dialog is
 * then passed to DialogUtil.showNarrowDialog and returned.
 */
package com.galvivo.weather.ui.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.HelpLinkUtils;

public class NowTipDialog {

    public static AlertDialog createNowTipDialog(final Context context, final CityNowRespModel.NowBean.TipsBean bean) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_now_tip, null);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is registered before the text is set, but it runs after the first layout,
        // when long_desc is already in place. It removes itself so the check happens once.
        viewHolder.tvSuggestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.tvSuggestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                TextPaint paint = viewHolder.tvSuggestion.getPaint();
                paint.setTextSize(viewHolder.tvSuggestion.getTextSize());
                // Text wider than the view minus 20 px will wrap, so it is left aligned to keep
                // the lines flush; shorter text is centred.
                if ((int) paint.measureText(bean.long_desc) > viewHolder.tvSuggestion.getWidth() - 20) {
                    viewHolder.tvSuggestion.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    viewHolder.tvSuggestion.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                }
            }
        });

        viewHolder.tvTitle.setText(bean.name);
        viewHolder.tvSuggestion.setText(bean.long_desc);

        HelpLinkUtils.bindHelpLink(context, viewHolder.ivHelp, bean.name, bean.wiki);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransAlertDialog).setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The back button and taps outside the dialog both cancel it.
        dialog.setCanceledOnTouchOutside(true);
        DialogUtil.showNarrowDialog(context, dialog);

        return dialog;
    }

    static class ViewHolder {

        @BindView(R.id.ivHelp)
        ImageView ivHelp;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSuggestion)
        TextView tvSuggestion;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
