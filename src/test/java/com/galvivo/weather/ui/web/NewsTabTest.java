/*
 * Tests the news side of the app: the news tab's channels and their editing screen, including
 * persistence of the edited order, routing of opened push notifications through the launcher to a
 * web page on the main screen, a channel page opened without a network, and the colour of a
 * rebound channel row. The channel tests compare tabs and edit rows against the static
 * ChannelManager.channels list, which the edit result updates and BaiduNewsTypeModel.init
 * rebuilds. Much of the UI work is posted to the main looper, so idle is called after taps and
 * lifecycle steps before anything is asserted.
 */
package com.galvivo.weather.ui.web;

import static org.junit.Assert.assertEquals;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.main.BaiduNewsFragment;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.ui.main.NewsListWebViewFragment;
import com.galvivo.weather.widget.CommonExceptLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news tab of MainActivity, editing its channels, and one channel's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() throws Exception {
        // Resets the app's test state before each test, so that the channel list and the
        // started-activity queue start from the same point every time.
        AppTestSupport.setUp();
    }

    /**
     * Runs every task queued on the main looper, such as click handlers and fragment transactions,
     * so that views reflect them before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads tab titles in tab order; String.valueOf turns a tab with no text into "null" rather
     * than failing.
     */
    private static List<String> tabs(TabLayout tabLayout) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    /**
     * Names of the static channel list in order, the list that the tabs and the edit rows are
     * expected to mirror.
     */
    private static List<String> channelNames() {
        List<String> names = new ArrayList<>();
        for (BaiduNewsTypeModel channel : ChannelManager.channels) {
            names.add(channel.name);
        }
        return names;
    }

    /**
     * The row must already be laid out: for an off-screen position the holder is null and this
     * throws.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tvChannelName)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // A tap on a row in the "my" list removes it, and one in the other list adds it, as the
        // calls in the test show.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Picks the first fragment of the BaiduNewsFragment type among the activity's fragments;
     * failing with an AssertionError makes a missing tab show up as a test failure instead of a
     * null pointer later.
     */
    private static Fragment newsFragment(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaiduNewsFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no news tab");
    }

    @Test
    public void addedRemovedAndMovedChannelsShowInTheTabs() throws Exception {
        // A fresh install marks a new user, who has the news tab.
        MainActivity main = AppTestSupport.freshInstallToMain();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // item2 is the news entry of the bottom bar, and it must be visible for a newly installed
        // user.
        assertTrue(navigation.getMenu().findItem(R.id.item2).isVisible());
        navigation.setSelectedItemId(R.id.item2);
        idle();
        View news = newsFragment(main).getView();
        TabLayout tabLayout = news.findViewById(R.id.tabLayout);
        // Before any edit, the tabs list exactly the channels in ChannelManager.channels, in the
        // same order.
        assertEquals(channelNames(), tabs(tabLayout));
        assertEquals("推荐", tabs(tabLayout).get(0));

        news.findViewById(R.id.ivManageChannel).performClick();
        idle();
        // The edit screen is started for a result, so the captured intent is both used to build it
        // and later handed back to main with the result.
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        EditChannelActivity edit = Robolectric.buildActivity(EditChannelActivity.class, editIntent).setup().get();
        idle();
        RecyclerView mine = edit.findViewById(R.id.recyclerViewMy);
        RecyclerView other = edit.findViewById(R.id.recyclerViewOther);
        tap(other, 0);                      // adds 生活 at the end
        tap(mine, 1);                       // removes 军事
        tap(mine, 0);                       // the first channel is pinned
        // The drag is driven through reflection: the list's private mItemTouchHelper is read and
        // its getOnItemMoveListener called, so that onItemMove gets the two view holders just as a
        // real drag would give them.
        Field helper = mine.getClass().getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        OnItemMoveListener mover = (OnItemMoveListener) helper.get(mine).getClass()
                .getMethod("getOnItemMoveListener").invoke(helper.get(mine));
        // Moves the row at position 1 to position 3 of the "my" list.
        mover.onItemMove(mine.findViewHolderForAdapterPosition(1), mine.findViewHolderForAdapterPosition(3));
        // Rows bound again keep the dragged order.
        mine.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(Arrays.asList("推荐", "养生", "娱乐", "视频"),
                Arrays.asList(row(mine, 0), row(mine, 1), row(mine, 2), row(mine, 3)));
        edit.onBackPressed();
        // Leaving with back sets result code 1, the code that main is given below.
        assertEquals(1, shadowOf(edit).getResultCode());

        // The result goes back with the same intent, code 1 and no data, as Android would deliver
        // it to main.
        shadowOf(main).receiveResult(editIntent, 1, null);
        idle();
        // After the result, the static channel list holds the edited order, with the added channel
        // last, and the tabs must match it one for one.
        List<String> expected = channelNames();
        assertEquals(Arrays.asList("推荐", "养生", "娱乐", "视频"), expected.subList(0, 4));
        assertEquals("生活", expected.get(expected.size() - 1));
        assertEquals(expected, tabs(tabLayout));

        // Saved: a fresh load of the list and a new edit screen show the same order.
        ChannelManager.channels = null;
        // With the static list cleared, init rebuilds it from what was saved, so an equal order
        // shows that the edit was stored and not only kept in memory.
        BaiduNewsTypeModel.init(AppTestSupport.app());
        assertEquals(expected, channelNames());
        // This edit screen is built with no intent at all, and it still reads the saved order.
        Activity again = Robolectric.buildActivity(EditChannelActivity.class).setup().get();
        idle();
        assertEquals("养生", row(again.findViewById(R.id.recyclerViewMy), 1));
    }

    /** The push host opens a notification: the launcher brings the app up, the main screen opens its page. */
    @Test
    public void anOpenedPushNotificationsPageOpensOnTheMainScreen() throws Exception {
        // A city is saved first so that the app can go on to the main screen instead of stopping
        // before it.
        AppTestSupport.saveCities(AppTestSupport.city("北京", "北京", "朝阳"));
        Context app = AppTestSupport.app();
        // The click handler comes from the push agent, so the test calls it the way an opened
        // notification would.
        UmengNotificationClickHandler pushHost = PushAgent.getInstance(app).getNotificationClickHandler();
        pushHost.handleMessage(app, push("https://push.example/7"));
        // launcher() checks that the notification started the launcher in its own task; launching
        // it then starts MainActivity, whose setup opens the push page.
        AppTestSupport.launch(launcher());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.nextStarted()).setup();
        assertPushPage("https://push.example/7");

        // Already up: brought to the front, the main screen opens the next one; one without a URL opens none.
        for (String url : new String[]{"https://push.example/8", null}) {
            // Stopping and restarting the same controller stands for an app that is already
            // running being brought back to the front.
            main.pause().stop();
            pushHost.handleMessage(app, push(url));
            // The launcher intent is only checked here, not launched: the existing main screen is
            // the one that resumes.
            launcher();
            main.restart().resume();
            idle();
            if (url == null) {
                // A message with no URL must start nothing after the launcher.
                assertNull(AppTestSupport.nextStarted());
            } else {
                assertPushPage(url);
            }
        }
    }

    private static UMessage push(String url) {
        UMessage msg = new UMessage();
        // Only the URL is set, since the click handling tested here reads only that.
        msg.url = url;
        return msg;
    }

    /** The activity started next is the manifest's launcher, in a task of its own. */
    private static Intent launcher() {
        // Takes the next started intent from the queue, so each call uses up one start.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(AppTestSupport.launcherIntent().getComponent(), next.getComponent());
        // A non-zero result of the bit test means FLAG_ACTIVITY_NEW_TASK is set on the intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next;
    }

    private static void assertPushPage(String url) {
        Intent page = AppTestSupport.nextStarted();
        assertEquals(AdsWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the push URL under KEY_URL and the type TYPE_PUSH_URL under KEY_TYPE.
        assertEquals(url, page.getStringExtra("KEY_URL"));
        assertEquals("TYPE_PUSH_URL", page.getStringExtra("KEY_TYPE"));
    }

    @Test
    public void channelPageOfflineShowsToastAndErrorThenRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting it to null makes
        // the device look offline.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduTypeNewsActivity.start(host, "军事", 1012);
        // The channel page is built from the intent that start placed on the host, carrying the
        // title and type id 1012.
        BaiduTypeNewsActivity page = Robolectric.buildActivity(BaiduTypeNewsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("军事", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.contentView);
        // The type id passed to start reaches the list fragment as its KEY_TYPE_ID argument.
        assertEquals(1012, fragment.getArguments().getInt("KEY_TYPE_ID"));
        assertEquals(NewsListWebViewFragment.class, fragment.getClass());
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        FrameLayout frame = fragment.getView().findViewById(R.id.frameLayout);
        // The error panel belongs to the CommonExceptLayout that wraps the fragment's frame, so it
        // is reached through the frame's parent.
        View errorPanel = ((CommonExceptLayout) frame.getParent()).getExceptionLayout();
        assertEquals(View.VISIBLE, errorPanel.getVisibility());

        // The network comes back before the tap, so the retry succeeds and the panel hides.
        shadowOf(cm).setActiveNetworkInfo(connected);
        errorPanel.performClick();
        assertEquals(View.GONE, errorPanel.getVisibility());
    }

    @Test
    public void recycledChannelRowGetsItsColourBack() {
        Context context = AppTestSupport.app();
        // A single holder is bound twice, the way a recycled row would be.
        EditChannelViewHolder holder = new EditChannelViewHolder(context, new FrameLayout(context));
        holder.setData(new BaiduNewsTypeModel(1022, "推荐"));
        // The channel with id 1022 is drawn in the main colour.
        assertEquals(context.getColor(R.color.main), holder.tvChannelName.getCurrentTextColor());
        holder.setData(new BaiduNewsTypeModel(1012, "军事"));
        // Bound again to another channel, the same holder must switch back to the normal edit
        // colour and not keep the main colour from its first binding.
        assertEquals(context.getColor(R.color.edit_channel_text), holder.tvChannelName.getCurrentTextColor());
        assertNotNull(holder.tvChannelName.getText());
    }
}
