/*
 * Drives the help link from a bare host activity into the web page it starts, and checks that page
 * through Robolectric shadows. openHelp binds the link to a plain View and clicks it. It then
 * builds the page from the Intent the click recorded on the host, so the page gets the link's
 * title and URL. The first test shows the title and load, then fires the finish callback by hand
 * to reach the share dialog. The second clears the active network before the page is built, sees
 * the error panel, then restores the network and retries by clicking the panel.
 */
package com.galvivo.weather.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.utils.HelpLinkUtils;
import com.galvivo.weather.widget.CommonExceptLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Help links open the plain web page, which loads the link, shares it and retries after errors. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebViewActivityTest {

    private static final String URL = "https://help.example/aqi";

    private NormalWebViewActivity openHelp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View help = new View(host);
        HelpLinkUtils.bindHelpLink(host, help, "空气质量", URL);
        help.performClick();
        // The click only records the Intent on the host's shadow. Building the page from that same
        // Intent is what carries the title and URL into it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NormalWebViewActivity.class, next).setup().get();
    }

    @Test
    public void helpLinkPageLoadsAndSharesTheLink() {
        NormalWebViewActivity page = openHelp();
        assertEquals("空气质量", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView does not run client callbacks itself, so onPageFinished is called
        // by hand before the share action is checked.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        TextView share = page.findViewById(R.id.tvRightAction);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        // Idling the main looper runs any work the click posted, so the latest dialog is the share
        // dialog before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tvShareSession));
    }

    @Test
    public void withoutNetworkThePageShowsTheErrorAndRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the retry step can put the same connection back.
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NormalWebViewActivity page = openHelp();
        WebView web = page.findViewById(R.id.web_view);
        // No URL was loaded: offline at start, the page skipped the load and showed its error
        // panel instead.
        assertNull(shadowOf(web).getLastLoadedUrl());
        // The WebView's parent is the CommonExceptLayout wrapping it, and that layout's exception
        // view is the error panel.
        View errorPanel = ((CommonExceptLayout) web.getParent()).getExceptionLayout();
        assertEquals(View.VISIBLE, errorPanel.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network back, clicking the error panel is the retry, and it loads the same URL.
        errorPanel.performClick();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }
}
