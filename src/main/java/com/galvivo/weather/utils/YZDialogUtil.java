/*
 * Shows an AlertDialog, then sets its window to screen width minus 44dp, centred both ways, the
 * same as DialogUtil.showWideDialog.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class YZDialogUtil
{

	public static void showDialogWithMargin44(Context context, AlertDialog dialog)
	{
		dialog.show();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DensityUtil.getScreenWidth(context) - ActivityUtils.dp2px(context,44);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Empty holder that declares no views to bind.
	 */
	static class ViewHolder
	{
	}
}
