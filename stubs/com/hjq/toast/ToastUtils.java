package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

/**
 * Stand-in for the toast library com.hjq.toast.ToastUtils (getActivity/ToastUtils, not served by
 * Maven Central): init, initStyle, getToast and show(int) / show(CharSequence), the members the app
 * calls. Shows Android's own Toast from the main thread, placed by the style's gravity; texts longer
 * than 20 characters stay on screen longer, as the library does.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static ToastBlackStyle sStyle = new ToastBlackStyle();
    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        sToast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
    }

    public static void initStyle(ToastBlackStyle style) {
        sStyle = style;
    }

    /** The toast object, null until init has run. */
    public static Toast getToast() {
        return sToast;
    }

    public static void show(int id) {
        if (sApplication == null) {
            return;
        }
        show(sApplication.getText(id));
    }

    public static void show(final CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        sToast.show();
    }
}
