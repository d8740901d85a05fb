/*
 * Binds a help button to a web page: it is hidden when there is no link, and tapping it logs an
 * analytics event and opens the page with its title.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvivo.weather.ui.web.NormalWebViewActivity;

/**
 * 帮助文档链接
 */
public class HelpLinkUtils {
    /**
     * 帮助文档链接
     */
    public static void bindHelpLink(final Context context, View viewHelp, final String title, final String url) {
        // A null or empty url hides the view and sets no click listener. Because visibility is set
        // in both branches, the same view can be rebound later.
        if (TextUtils.isEmpty(url)) {
            viewHelp.setVisibility(View.GONE);
            return;
        }

        viewHelp.setVisibility(View.VISIBLE);
        viewHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is recorded as the event's "operation" value before the page is
                // opened.
                AnalyticsUtils.trackOperationEvent("EVENT_ID_WEB_HELP", title);
                NormalWebViewActivity.start(context, url, title);
            }
        });
    }
}
