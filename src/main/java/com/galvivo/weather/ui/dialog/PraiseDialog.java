/*
 * Decides whether to ask the user for an app rating and, if so, shows the prompt. showPraiseIfDue
 * checks stored preferences and calls showPraiseDialog only on the fifth and twentieth open.
 * showPraiseDialog logs the impression and picks the text for the first or second ask. It routes
 * all three buttons through one listener, which logs the choice, acts on it and dismisses the
 * dialog.
 */
package com.galvivo.weather.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.FeedbackUtils;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.ToastUtils;

public class PraiseDialog {

    public static void showPraiseIfDue(FragmentActivity activity) {

        int openCount = AppPreferences.getOpenCount(activity);
        // Both conditions must hold: isPraiseDialogShown must return true, and the open count must
        // be exactly 5 or 20. Any other count, including 6 or 21, shows nothing.
        if (AppPreferences.isPraiseDialogShown(activity)) {
            if ((openCount == 5) || (openCount == 20)) {
                DeviceInfo.isOffline = true;
                showPraiseDialog(activity, openCount);
            }
        }
    }

    private static void showPraiseDialog(final FragmentActivity activity, final int openCount) {

        AnalyticsUtils.trackEvent("EVENT_ID_PRAISE_COUNT");

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_good_praise, null);
        final PraiseViewHolder viewHolder = new PraiseViewHolder();
        ButterKnife.bind(viewHolder, view);

        // Only the two due counts reach this point, so 5 gets the first text and 20 gets the
        // second.
        if (openCount > 5) {
            viewHolder.tvDesc.setText(R.string.praise_second_text);
        } else {
            viewHolder.tvDesc.setText(R.string.praise_first_text);
        }

        RippleUtils.applyRipple(viewHolder.tvPraiseGood);
        RippleUtils.applyRipple(viewHolder.tvPraiseBad);
        RippleUtils.applyRipple(viewHolder.tvClose);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Taps outside the prompt do not close it, but the back button still cancels it, and that
        // path logs no operation event.
        dialog.setCanceledOnTouchOutside(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvPraiseGood:
                        // hidePraiseDialog is called before the store is opened, whatever that
                        // attempt returns; a failed openAppStore only adds a toast.
                        AppPreferences.hidePraiseDialog(activity);
                        AnalyticsUtils.trackOperationEvent("EVENT_ID_PRAISE_OPERATION", "赏个好评");

                        if (!ActivityUtils.openAppStore(activity)) {
                            ToastUtils.showToastText(activity,
                                    "抱歉，打开应用市场失败。");
                        }
                        break;
                    case R.id.tvPraiseBad:
                        AnalyticsUtils.trackOperationEvent("EVENT_ID_PRAISE_OPERATION", "吐槽一下");

                        FeedbackUtils.openFeedback(activity);
                        break;
                    default:
                        AnalyticsUtils.trackOperationEvent("EVENT_ID_PRAISE_OPERATION", "关闭");
                        break;
                }

                // Every branch ends here, so any of the three buttons closes the dialog after its
                // action.
                dialog.dismiss();
            }
        };

        viewHolder.tvPraiseGood.setOnClickListener(listener);
        viewHolder.tvPraiseBad.setOnClickListener(listener);
        viewHolder.tvClose.setOnClickListener(listener);

        DialogUtil.showWideDialog(activity, dialog);
    }

    static class PraiseViewHolder {

        @BindView(R.id.tvDesc)
        TextView tvDesc;

        @BindView(R.id.tvPraiseGood)
        TextView tvPraiseGood;

        @BindView(R.id.tvPraiseBad)
        TextView tvPraiseBad;

        @BindView(R.id.tvClose)
        TextView tvClose;
    }
}
