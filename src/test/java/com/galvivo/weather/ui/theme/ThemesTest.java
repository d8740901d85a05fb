package com.galvivo.weather.ui.theme;

import static com.galvivo.weather.ui.main.AppTestSupport.app;
import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.requested;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeDetailReqModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DateUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The theme square (two pages, delete of an own theme), applying a system theme, and
 * creating then editing an own theme from picked images, against the weather stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // on a device the merged manifest runs Picasso's provider, which hands Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void tearDown() {
        // runs what the last tap left queued (ButterKnife's debounce re-enables clicks there)
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void squarePagesTwiceThenDeletesAnOwnTheme() throws Exception {
        String own = createThroughPicker();
        // the theme in use can't be deleted: use a system one
        AppPreferences.saveTheme(app(), "default", true);
        ThemeListActivity list = openSquare();
        // 8 system themes and the own one: the stand-in pages by 6, so the square loaded a second page
        assertTrue(ids(list).containsAll(List.of(own, "default", "sky", "ink", "sunset", "forest", "sakura", "ocean", "desert")));
        assertEquals(list.getString(R.string.list_footer), list.tvNoData.getText().toString());

        list.findViewById(R.id.tvRightAction).performClick();
        settle(() -> cell(list, own) != null);
        assertEquals(View.VISIBLE, cell(list, own).findViewById(R.id.tvDelete).getVisibility());
        assertEquals(View.GONE, cell(list, "sky").findViewById(R.id.tvDelete).getVisibility());

        cell(list, own).findViewById(R.id.tvDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRight).performClick();
        settle(() -> !ids(list).contains(own) && ids(list).contains("sky"));
        assertFalse(ids(list).contains(own));
        assertTrue(requested("api/v2/weather/theme/delete"));
    }

    /** From the start: the square, a system theme's preview, 使用; home then shows its background. */
    @Test
    public void applyingASystemThemeShowsItOnHome() throws Exception {
        saveCities(city("上海市", "上海市", "浦东新区"));
        AppTestSupport.startToWeatherPage().findViewById(R.id.ivTheme).performClick();
        String old = backgroundUrl();
        assertTrue(old.contains("/theme/default/"));
        ThemeListActivity list = launch(nextStarted());
        settle(() -> cell(list, "sky") != null);
        // the title's action sits at the right end of the bar, clear of the back button
        View action = list.findViewById(R.id.tvRightAction);
        assertEquals(((View) action.getParent()).getWidth(), action.getRight());
        cell(list, "sky").findViewById(R.id.rlParent).performClick();
        ThemePreviewActivity preview = launch(nextStarted());
        RecyclerView strip = preview.findViewById(R.id.recyclerView);
        settle(() -> strip.getAdapter().getItemCount() == 6 && strip.findViewHolderForAdapterPosition(2) != null);
        // a tap on a strip image selects it for the large preview
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivUsing).performClick();
        settle(() -> strip.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDelete).getVisibility());

        preview.findViewById(R.id.tvRightAction).performClick();
        assertEquals("sky", AppPreferences.getThemeName(app()));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        settle(() -> requested("api/v1/weather/user/set_current_theme"));
        assertTrue(requested("api/v1/weather/user/set_current_theme"));

        // Some time on, as on a device: the old theme's image has left the memory cache and the new
        // one is in it, so the background of the cached weather (old theme) arrives after the
        // fresh weather's, which must stay.
        Picasso.get().invalidate(old);
        String url = old.replace("default", "sky");
        Bitmap sky = Executors.newSingleThreadExecutor().submit(() -> Picasso.get().load(url).get()).get();
        boolean[] cached = new boolean[1];
        Picasso.get().load(url).fetch(new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                cached[0] = true;
            }
        });
        settle(() -> cached[0]);
        ImageView background = launch(home).findViewById(R.id.ivBackground);
        settle(() -> WeatherCache.weather != null && "sky".equals(WeatherCache.weather.theme));
        assertEquals(url, backgroundUrl());
        long end = System.currentTimeMillis() + 3000;
        settle(() -> System.currentTimeMillis() > end);
        Drawable shown = background.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(sky.getPixel(sky.getWidth() / 2, sky.getHeight() / 2), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void createdThemeIsUploadedListedAndEditable() throws Exception {
        String id = createThroughPicker();
        assertEquals(id, AppPreferences.getThemeName(app()));
        assertTrue(requested("upload/"));
        assertTrue(ids(openSquare()).contains(id));

        // edit: fill the second (empty) slot, back asks first, then save
        Intent intent = new Intent(app(), ThemePreviewActivity.class);
        intent.putExtra("EXTRA_PARAM_THEME_ID", id);
        intent.putExtra("EXTRA_PARAM_TYPE", "TYPE_USER_UPDATE");
        ThemePreviewActivity edit = launch(intent);
        RecyclerView strip = edit.findViewById(R.id.recyclerView);
        settle(() -> strip.getAdapter().getItemCount() == 6 && strip.findViewHolderForAdapterPosition(1) != null);
        Thread.sleep(1000); // the picker ignores a second open within 800 ms (its double-tap guard)
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llAddTheme).performClick();
        pick(edit, "edit.png");

        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();

        edit.findViewById(R.id.tvRightAction).performClick();
        settle(() -> enabledImages(id) == 2);
        assertEquals(2, enabledImages(id));
        assertTrue(requested("api/v2/weather/theme/update"));
    }

    /** Head cell -> picker -> preview in create mode -> "save and use"; returns the new theme id. */
    private String createThroughPicker() throws Exception {
        ThemeListActivity list = openSquare();
        RecyclerView grid = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlParent).performClick();
        pick(list, "new.png");

        ThemePreviewActivity preview = launch(nextStarted());
        settle(() -> preview.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) preview.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 6);
        // back with the picked image asks first; "cancel" keeps the page
        preview.onBackPressed();
        assertFalse(preview.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        String before = AppPreferences.getThemeName(app());
        preview.findViewById(R.id.tvRightAction).performClick();
        settle(() -> !before.equals(AppPreferences.getThemeName(app())));
        Intent home = nextStarted();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return AppPreferences.getThemeName(app());
    }

    /** Answers the picker the activity started with one picked image file. */
    private void pick(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ThemeListActivity openSquare() throws Exception {
        ThemeListActivity list = launch(new Intent(app(), ThemeListActivity.class));
        settle(() -> list.llFooter.getVisibility() == View.VISIBLE
                && list.getString(R.string.list_footer).contentEquals(list.tvNoData.getText()));
        return list;
    }

    private static List<String> ids(ThemeListActivity list) {
        List<String> ids = new ArrayList<>();
        for (ThemeThreeModel row : list.adapter.getItems()) {
            for (ThemesRespModel.Theme theme : row.themes) {
                if (!theme.isHead) ids.add(theme.id);
            }
        }
        return ids;
    }

    /** The grid cell that shows the theme, or null when it is not laid out. */
    private static View cell(ThemeListActivity list, String id) {
        List<ThemeThreeModel> rows = list.adapter.getItems();
        for (int r = 0; r < rows.size(); r++) {
            RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(r);
            for (int c = 0; row != null && !rows.get(r).isAd && c < rows.get(r).themes.size(); c++) {
                RecyclerView grid = row.itemView.findViewById(R.id.recyclerView);
                if (id.equals(rows.get(r).themes.get(c).id) && grid.findViewHolderForAdapterPosition(c) != null) {
                    return grid.findViewHolderForAdapterPosition(c).itemView;
                }
            }
        }
        return null;
    }

    /** The background the weather page shown asks for. */
    private static String backgroundUrl() {
        return DateUtils.isCurrentlyNight2(WeatherCache.weather.daily_forecast)
                ? WeatherCache.weather.now.cond_night_img : WeatherCache.weather.now.cond_day_img;
    }

    private static int enabledImages(String themeId) {
        ThemeDetailReqModel req = new ThemeDetailReqModel();
        req.theme_id = themeId;
        ThemeDetailRespModel detail = ApiFactory.getApiService().getThemeDetail(req).blockingFirst();
        int n = 0;
        for (ThemeDetailRespModel.ThemeBean.ImagesBean image : detail.theme.images) {
            if (image.enable) n++;
        }
        return n;
    }
}
