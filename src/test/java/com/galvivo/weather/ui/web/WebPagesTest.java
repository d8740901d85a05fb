/*
 * Checks the ad/push page and the news detail page. Each page is started through its own static
 * start method on a bare host activity and built from the Intent that call recorded. setUp saves
 * the active network and tearDown puts it back, so a test that goes offline does not leave that
 * state behind. Page start, finish and title callbacks are fired by hand through the shadow
 * WebView's clients. Shares are checked through the latest dialog after idling the main looper.
 * The last test walks from the home page's alarm through a tip into the news page, and fetches the
 * retried URL to check it serves the tip's text.
 */
package com.galvivo.weather.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.now.NowAlarmActivity;
import com.galvivo.weather.widget.CommonExceptLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The ad/push page and the news detail page: URL, title, share, error/retry, outside links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String URL = "https://news.example/item/7";

    private ConnectivityManager cm;
    private NetworkInfo connected;
    private Activity host;

    @Before
    public void setUp() {
        // The network info present at start is kept so tests can go offline and return to the same
        // connection.
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = cm.getActiveNetworkInfo();
        // A bare host activity: the pages' start methods record their Intents on its shadow, where
        // open reads them.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(cm).setActiveNetworkInfo(connected);
    }

    /** Builds the activity its own start method asked for. */
    private <T extends Activity> T open(Class<T> cls) {
        // Pops the Intent the last start call recorded and checks it targets cls. The activity is
        // built from it, so the page sees the extras the start method put in.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static View errorPanel(WebView web) {
        // Each page's WebView is wrapped by a CommonExceptLayout, whose exception view is the
        // error/retry panel.
        return ((CommonExceptLayout) web.getParent()).getExceptionLayout();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void adPageLoadsSharesAndHandsOutsideLinksOn() {
        AdsWebViewActivity.start(host, URL, null, "TYPE_FULI", true);
        AdsWebViewActivity page = open(AdsWebViewActivity.class);
        assertEquals("我的福利", text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Start then finish fakes a successful load; after it the error panel must be hidden.
        client.onPageStarted(web, URL, null);
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, errorPanel(web).getVisibility());
        page.findViewById(R.id.tvRightAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareSession));

        // An .apk link and a non-http scheme go to other apps; a new http link stays in the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://dl.example/app.apk"));
        // The outside activity is started by the page, not the host, so the page's shadow is read;
        // its data string is the link itself.
        assertEquals("https://dl.example/app.apk", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(page).getNextStartedActivity().getDataString());
        // false leaves the http link to the WebView, which loads it in place.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://news.example/item/8"));
    }

    @Test
    public void pushPageOfflineShowsErrorThenPageAfterRetry() {
        // Offline before the page is built, so its first load is skipped and the panel shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdsWebViewActivity.startPushUrl(host, URL, "推送", false, true);
        AdsWebViewActivity page = open(AdsWebViewActivity.class);
        assertEquals("推送", text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.webView);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, errorPanel(web).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        errorPanel(web).performClick();
        // Idled before checking, so any load the retry posts to the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        // After a finished load the panel hides again and the share action is visible.
        assertEquals(View.GONE, errorPanel(web).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvRightAction).getVisibility());
    }

    @Test
    public void newsDetailTakesTheTitleFromThePageAndShares() {
        NewsDetailWebViewActivity.start(host, URL, null);
        NewsDetailWebViewActivity page = open(NewsDetailWebViewActivity.class);
        // Before the page reports a title, the header shows the default 资讯详情.
        assertEquals("资讯详情", text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
        // onReceivedTitle, arriving between start and finish, replaces the header with the page's
        // own title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "台风登陆");
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertEquals("台风登陆", text(page, R.id.tvTitle));
        assertEquals(View.GONE, errorPanel(web).getVisibility());
        // isShown is true only when the WebView and every ancestor are visible, so nothing around
        // it stayed hidden after the load.
        assertTrue(web.isShown());
        page.findViewById(R.id.tvRightAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareSession));
    }

    /** From the home page's alarm: a guide tip opens its page, offline with the error, whose retry loads it; it shares. */
    @Test
    public void anAlarmTipOpensItsPageWhichRetriesAndShares() throws Exception {
        // Prepares the app with one saved city and opens its weather page. Clicking the flipper
        // there starts NowAlarmActivity.
        AppTestSupport.setUp();
        AppTestSupport.saveCities(AppTestSupport.city("新疆维吾尔自治区", "乌鲁木齐市", "天山区"));
        AppTestSupport.startToWeatherPage().findViewById(R.id.viewFlipper).performClick();
        NowAlarmActivity alarms = AppTestSupport.launch(AppTestSupport.nextStarted());
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // names the alarm screen's first page.
        String firstPage = "android:switcher:" + R.id.viewPager + ":0";
        // The fragment and then its list's first row exist only after further passes, so each is
        // waited for with settle before use.
        AppTestSupport.settle(() -> alarms.getSupportFragmentManager().findFragmentByTag(firstPage) != null);
        RecyclerView tips = alarms.getSupportFragmentManager().findFragmentByTag(firstPage).getView().findViewById(R.id.recyclerView);
        AppTestSupport.settle(() -> tips.findViewHolderForAdapterPosition(0) != null);
        View tip = tips.findViewHolderForAdapterPosition(0).itemView;
        // Going offline just before the tap makes the news page open on its error panel.
        shadowOf(cm).setActiveNetworkInfo(null);
        tip.performClick();
        NewsDetailWebViewActivity page = AppTestSupport.launch(AppTestSupport.nextStarted());
        String tipText = ((TextView) tip.findViewById(R.id.tvTip)).getText().toString();
        // The tip's own text becomes the page title.
        assertEquals(tipText, text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, errorPanel(web).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        errorPanel(web).performClick();
        // The URL the retry loaded is fetched over the network and must serve a page containing
        // the tip text.
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains(tipText));
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // recordWeChat collects the requests the page sends to WeChat. After the session share,
        // the first request must be a web page message whose URL is the loaded one.
        List<Object> sent = AppTestSupport.recordWeChat(page);
        page.findViewById(R.id.tvRightAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShareSession).performClick();
        assertEquals(url, ((WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).webpageUrl);
    }
}
