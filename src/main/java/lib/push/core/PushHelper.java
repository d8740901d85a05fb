package lib.push.core;

import android.content.Context;
import android.text.TextUtils;

import com.galvivo.weather.ui.web.AdsWebViewActivity;

/**
 * A push that carries a web page URL: when the push is opened (PushInitializer's handler), the URL
 * waits in pendingUrl until MainActivity resumes and hands it to handlePush.
 */
public class PushHelper {

    public static String pendingUrl;

    /**
     * Opens the pushed page, with ads and sharing, as AdsWebViewActivity shows push pages.
     */
    public static void handlePush(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        AdsWebViewActivity.startPushUrl(context, url, "", true, true);
    }
}
