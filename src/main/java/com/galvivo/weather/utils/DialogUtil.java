/*
 * Builds and shows app dialogs on the shared dialog_common layout, with helpers that size a shown
 * AlertDialog to the screen width minus a margin. showMessageDialog does the work. It binds the
 * layout through a Butter Knife ViewHolder and hides the title or either button when its text is
 * empty. It also maps button taps to the DialogInterface negative or positive constant for the
 * caller's listener. showRateDialog, showConfirmDialog and showInfoDialog only supply texts and
 * listeners to it.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.meng.R;

public class DialogUtil {
    /**
     * The three width helpers differ only in margin: 44dp here, 32dp medium and 64dp narrow. The
     * width is set after show(), once the window exists. At 3x density a 1080px screen gives 1080
     * - 132 = 948px.
     */
    public static void showWideDialog(Context context, AlertDialog dialog) {
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) - ActivityUtils.dp2px(context,44);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public static void showMediumDialog(Context context, AlertDialog dialog) {
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) - ActivityUtils.dp2px(context,32);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public static void showNarrowDialog(Context context, AlertDialog dialog) {
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) - ActivityUtils.dp2px(context,64);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public static void showRateDialog(final Context context, String message)
    {
        showMessageDialog(context, message, "提示", "知道了", "赏个好评", false, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The right button (赏个好评) arrives as BUTTON_POSITIVE and opens the app store, with
                // a toast if that fails; the left button only logs its own event.
                if(which == DialogInterface.BUTTON_POSITIVE)
                {
                    boolean isSuccess = ActivityUtils.openAppStore(context);
                    if(!isSuccess)
                    {
                        ToastUtils.showToastText(context, "抱歉，打开应用市场失败。");
                    }
                    AnalyticsUtils.trackOperationEvent("EVENT_ID_CONTINUE_FREE_ACTION", "赏个好评");
                }
                else {
                    AnalyticsUtils.trackOperationEvent("EVENT_ID_CONTINUE_FREE_ACTION", "知道了");
                }
            }
        });
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener)
    {
        // Not cancelable, so back or an outside touch does not close it; only a button does.
        showMessageDialog(context, message, context.getString(R.string.note), context.getString(R.string.cancel), context.getString(R.string.ok), false, listener);
    }

    /**
     * Filled by DialogUtil$ViewHolder_ViewBinding through ButterKnife.bind; the fields are
     * package-private so that binding can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.btnLeft)
        TextView btnLeft;
        @BindView(R.id.btnRight)
        TextView btnRight;
    }

    public static void showMessageDialog(final Context context, String message, String title, String leftButtonText, String rightButtonText, boolean cancelable, final DialogInterface.OnClickListener listener) {


        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        final ViewHolder holder = new ViewHolder();
        ButterKnife.bind(holder, view);

        // Empty or null text sets GONE so the space collapses; showInfoDialog relies on this to
        // drop the left button.
        if (TextUtils.isEmpty(title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(leftButtonText)) {
            holder.btnLeft.setVisibility(View.GONE);
        } else {
            holder.btnLeft.setVisibility(View.VISIBLE);
            holder.btnLeft.setText(leftButtonText);
        }

        if (TextUtils.isEmpty(rightButtonText)) {
            holder.btnRight.setVisibility(View.GONE);
        } else {
            holder.btnRight.setVisibility(View.VISIBLE);
            holder.btnRight.setText(rightButtonText);
        }

        holder.tvMessage.setText(message);
        // Runs after the first layout, when tvMessage has a real width. If the message measured on
        // one line is wider than the view, it will wrap and is left-aligned; otherwise it is
        // centred. The listener removes itself first, so later layouts do not re-run it.
        holder.tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                TextPaint tp = holder.tvMessage.getPaint();
                tp.setTextSize(holder.tvMessage.getTextSize());
                int width = (int) tp.measureText(message);
                if (width > holder.tvMessage.getWidth()) {
                    holder.tvMessage.setGravity(Gravity.LEFT);
                } else {
                    holder.tvMessage.setGravity(Gravity.CENTER);
                }
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransAlertDialog)
                .setCancelable(cancelable);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. btnLeft maps to
                // BUTTON_NEGATIVE and any other id to BUTTON_POSITIVE; with a null listener a tap
                // only closes the dialog.
                dialog.dismiss();
                int id = v.getId();
                if (listener != null) {
                    listener.onClick(dialog, id == R.id.btnLeft ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
                }
            }
        };
        holder.btnLeft.setOnClickListener(onClickListener);
        holder.btnRight.setOnClickListener(onClickListener);
        // Uses the medium width: screen width minus 32dp.
        showMediumDialog(context, dialog);
    }

    public static void showInfoDialog(final Context context, String message) {
        // The empty left text hides that button, leaving a single right button that only closes
        // the dialog.
        showMessageDialog(context, message, context.getString(R.string.note), "", context.getString(R.string.i_know), false, null);
    }
}
