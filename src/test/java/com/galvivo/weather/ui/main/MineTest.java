/*
 * MineTest drives MainActivity's Mine tab. Each test resets process state through
 * AppTestSupport.setUp and saves one city, then openMine goes from the launcher through the splash
 * into MainActivity and selects the third navigation item. Row taps are followed by an idle of the
 * main looper, and the next intent the shadow application recorded is checked. Checks that wait on
 * network replies or downloads use settle, because those replies arrive on other threads. Dialogs
 * are found by dialogWith among the shown ones. The praise test counts launches through
 * AppPreferences' open count, and the WeChat test routes an SDK-built reply into the Entry
 * subclass.
 */
package com.galvivo.weather.ui.main;

import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.launcherIntent;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.galvivo.weather.api.WebLinks;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AppVersionReqModel;
import com.galvivo.weather.test.wxapi.WXEntryActivity;
import com.galvivo.weather.ui.AboutActivity;
import com.galvivo.weather.ui.city.EditCityActivity;
import com.galvivo.weather.ui.web.AdsWebViewActivity;
import com.galvivo.weather.ui.web.NormalWebViewActivity;
import com.galvivo.weather.update.UpdateHelper;
import com.galvivo.weather.utils.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Each Mine row's job through MineFragment as MainActivity shows it, the update from the
 * stand-in's newer version, and the praise dialog at the 5th launch.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any launch: it clears the statics earlier tests left and points the
        // network client at the shared WeatherServer.
        AppTestSupport.setUp();
        // A saved city with the agreement given lets the launcher path go from the splash straight
        // to MainActivity, which openMine relies on.
        saveCities(city("江苏省", "南京市", "玄武区"));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Activity main = openMine();
        // assertOpens takes the next started intent off the queue, so each check sees only the
        // intent its own click started.
        assertOpens(main, R.id.llCityManage, EditCityActivity.class.getName());
        assertOpens(main, R.id.itemAbout, AboutActivity.class.getName());
        assertOpens(main, R.id.itemAgreement, NormalWebViewActivity.class.getName());
        assertOpens(main, R.id.itemRingtone, AdsWebViewActivity.class.getName());

        click(main, R.id.itemPraise);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("market://details?id="));

        // FeedbackAPI.openCount is static and setUp never resets it, so the test compares against
        // the value read just before the click.
        int opened = FeedbackAPI.openCount;
        click(main, R.id.llFeedback);
        assertEquals(opened + 1, FeedbackAPI.openCount);

        click(main, R.id.itemDeskStop);
        assertTrue(dialogText().contains("桌面插件停止更新时"));

        // About is built on its own rather than through the row, so its version text and privacy
        // row are checked apart from the intent check above.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0.2", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(R.id.itemPrivacy).performClick();
        // The privacy row hands its address over in the KEY_URL extra.
        assertEquals(WebLinks.privacyUrl(), nextStarted().getStringExtra("KEY_URL"));
    }

    @Test
    public void checkUpdateShowsTheNewerVersionAndInstallsItsDownload() throws Exception {
        // Versions compare by number: 1.0.10 is newer than the app's 1.0.2.
        assertTrue(UpdateHelper.isNewerVersion("1.0.10"));
        // An equal version is not newer, so the dialog below appears only because the server
        // offers a higher version than 1.0.2.
        assertFalse(UpdateHelper.isNewerVersion("1.0.2"));
        // The check sends the app's own version name.
        assertEquals("1.0.2", new AppVersionReqModel().app_version_name);

        Activity main = openMine();
        click(main, R.id.itemCheckUpdate);
        // The version reply arrives off the main thread; settle keeps running the looper until the
        // dialog with the right button shows.
        settle(() -> dialogWith(R.id.btn_right) != null);
        Dialog dialog = dialogWith(R.id.btn_right);
        assertEquals("新版本：1.0.3", ((TextView) dialog.findViewById(R.id.tv_note)).getText().toString());

        dialog.findViewById(R.id.btn_right).performClick();
        // A one-element array lets the lambda keep the intent it took, since each nextStarted call
        // removes the intent it returns.
        Intent[] install = new Intent[1];
        settle(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The content URI carries the app's FileProvider authority; startProviders cleared
        // FileProvider's path cache, so the URI maps into this test's cache dir.
        assertTrue(install[0].getData().toString().startsWith("content://com.galvivo.weather.meng.fileprovider/"));
        // The URI's last segment is the file name inside UpdateHelper's cache dir; a non-zero
        // length means the download wrote bytes.
        File apk = new File(UpdateHelper.getCacheDirPath(main), install[0].getData().getLastPathSegment());
        assertTrue(apk.length() > 0);
    }

    /** After the update to the stand-in's latest release, 检查更新 says the app is up to date. */
    @Test
    public void checkUpdateAfterUpdatingSaysItIsTheLatest() throws Exception {
        // Changing the shadow's mutable package info makes the installed version 1.0.3 (code 103),
        // the same version the server offers in the test above.
        PackageInfo installed = shadowOf(AppTestSupport.app().getPackageManager())
                .getInternalMutablePackageInfo(AppTestSupport.app().getPackageName());
        installed.versionName = "1.0.3";
        installed.versionCode = 103;

        click(openMine(), R.id.itemCheckUpdate);
        settle(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // With nothing newer on offer, no update dialog may be showing.
        assertNull(dialogWith(R.id.btn_right));
    }

    @Test
    public void inviteFriendsHandsTheSharePageToWeChat() throws Exception {
        Activity main = openMine();
        // Installed after MainActivity exists: it swaps the api field of WXShareHelper's instance,
        // so sendReq calls land in sent instead of reaching the SDK.
        List<Object> sent = AppTestSupport.recordWeChat(main);

        click(main, R.id.itemInviteFriends);
        settle(() -> dialogWith(R.id.tvShareSession) != null);
        dialogWith(R.id.tvShareSession).findViewById(R.id.tvShareSession).performClick();
        // The session tap should have sent exactly one request, taken as the first recorded.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("files/page/share.html"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndSaysSo() throws Exception {
        Activity main = openMine();
        // 64 KiB of zeros give the cache directory something to clear.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        click(main, R.id.itemClearCache);
        // The latest dialog is the confirmation the clear-cache row just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnRight).performClick();
        // Waits for both the file's removal and the toast, since either may come after other work
        // on other threads.
        settle(() -> !junk.exists() && "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praiseDialogComesAtTheFifthLaunchNotTheFourth() throws Exception {
        // Three counts are added up front so that the first start below is the fourth launch and
        // the second the fifth.
        for (int i = 0; i < 3; i++) {
            AppPreferences.incrementOpenCount(AppTestSupport.app());
        }
        AppTestSupport.startToWeatherPage();
        assertNull(dialogWith(R.id.tvPraiseGood));

        // The next launch, as after the double-back exit.
        AppState.isReady = true;
        // Both flags go back to setUp's values so the second start runs the once-per-launch work
        // again.
        DeviceInfo.isOffline = false;
        AppTestSupport.startToWeatherPage();
        Dialog praise = dialogWith(R.id.tvPraiseGood);
        assertNotNull(praise);
        // main() reads the current activity, which is the MainActivity of the second start.
        assertEquals(main().getString(R.string.praise_first_text),
                ((TextView) praise.findViewById(R.id.tvDesc)).getText().toString());

        // Praise opens the market and turns the prompt off.
        praise.findViewById(R.id.tvPraiseGood).performClick();
        assertFalse(praise.isShowing());
        assertTrue(nextStarted().getDataString().startsWith("market://details?id="));
        // Once praised, the preference that allows the prompt reads false.
        assertFalse(AppPreferences.isPraiseDialogShown(main()));
    }

    /** WeChat's reply, sent as WeChat sends it, reaches WXEntryActivity through the alias and closes it. */
    @Test
    public void weChatsReplyReachesTheEntryActivityWhichCloses() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A cancel code is set so the reply handled by Entry can be recognised below.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppTestSupport.app().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's sender starts an activity in the target package; Robolectric records that
        // start instead of running it.
        assertTrue(MMessageActV2.send(AppTestSupport.app(), args));
        // The SDK's sender leaves out the token WeChat adds to its replies.
        Intent reply = nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals("com.galvivo.weather.meng.wxapi.WXEntryActivity", reply.getComponent().getClassName());
        ResolveInfo entry = AppTestSupport.app().getPackageManager().resolveActivity(reply, 0);
        // The component is an alias in the manifest; resolving it shows its targetActivity is the
        // test build's WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), entry.activityInfo.targetActivity);

        // setClass replaces the alias with Entry so onResp can be observed; create alone is enough
        // for the reply to be handled.
        Activity activity = Robolectric.buildActivity(Entry.class, reply.setClass(AppTestSupport.app(), Entry.class))
                .create().get();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, ((Entry) activity).resp.errCode);
        assertTrue(activity.isFinishing());
    }

    /** The app's entry activity, noting the reply it handles. */
    public static class Entry extends WXEntryActivity {
        BaseResp resp;

        @Override
        public void onResp(BaseResp baseResp) {
            // The reply is noted before super, so it is kept whatever super does next.
            resp = baseResp;
            super.onResp(baseResp);
        }
    }

    private static Activity main() {
        // Cast from AppLifecycleManager's current activity; used after startToWeatherPage, which
        // is called without keeping its return value.
        return (Activity) com.galvivo.weather.AppLifecycleManager.getInstance().getCurrentActivity();
    }

    /** The weather page without the once-per-launch work, then the Mine tab. */
    private static Activity openMine() throws Exception {
        // With isReady false the weather page skips its once-per-launch work, so only the Mine
        // tab's own behaviour is tested.
        AppState.isReady = false;
        launch(launcherIntent());
        Activity main = launch(nextStarted());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item3);
        // Idling lets the tab switch attach and show MineFragment before any row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void click(Activity main, int id) {
        main.findViewById(id).performClick();
        // Idling after each click runs the work the click posted, including ButterKnife's
        // re-enable of clicks, so the next click in the same test is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Activity main, int id, String screen) {
        click(main, id);
        Intent intent = nextStarted();
        // The message names the expected screen when the click started nothing.
        assertNotNull(screen, intent);
        assertEquals(screen, intent.getComponent().getClassName());
    }

    /** The shown dialog that holds the view, or null. */
    private static Dialog dialogWith(int id) {
        // getShownDialogs also lists dialogs already dismissed, so isShowing filters them; the
        // first match in list order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String dialogText() {
        // Reads the message view of whichever dialog was shown last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }
}
