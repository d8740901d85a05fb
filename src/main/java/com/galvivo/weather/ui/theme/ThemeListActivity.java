/*
 * Shows a paged list of themes and keeps it in step with ThemesPresenter. createActivity wires the
 * adapter and scroll listener, then asks for the first page; results come back through
 * onThemesLoaded or onLoadFailed. Reaching the bottom of the NestedScrollView asks for the next
 * page with the stored cursor and the accumulated theme list, unless loading is true. A title-bar
 * button toggles an edit flag that is copied into every theme, and a local broadcast strips ad
 * rows from the adapter.
 */
package com.galvivo.weather.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.presenter.ThemesPresenter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.theme.delegate.ThemeItemActionListener;
import com.galvivo.weather.ui.theme.delegate.ThemeItemClickListener;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.ThemeUploader;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.view.ThemeListView;

import java.util.List;

public class ThemeListActivity extends BaseTitleActivity<ThemesPresenter> implements ThemeListView {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Footer row that shows either the load-more progress or the end-of-list text; its three views
     * are switched together in onThemesLoaded and in the scroll listener.
     */
    @BindView(R.id.llFooter)
    LinearLayout llFooter;

    // View
    MultiRecyclerAdapter<ThemeThreeModel> adapter;

    // logic
    private boolean editing;
    /**
     * Read by the scroll listener to skip page requests; written only through setLoading, which
     * this class calls with false.
     */
    private boolean loading;
    /**
     * Themes accumulated so far, as handed back by the presenter, and passed again with each
     * next-page request; null until the first page arrives.
     */
    private List<ThemesRespModel.Theme> themes;
    /**
     * Paging cursor from the last response; null or empty means there are no further pages.
     */
    private String cursor;

    /**
     * Toggles edit mode and swaps the button label. It then writes the new flag into every theme
     * of every row before a full refresh, so each row redraws in the matching mode.
     */
    @Override
    public void onRightClick() {
        editing = !editing;

        if (editing) {
            setRightText("取消编辑");
        }
        else {
            setRightText("编辑");
        }

        List<ThemeThreeModel> items = adapter.getItems();

        for (ThemeThreeModel item : items) {
            for (ThemesRespModel.Theme theme : item.themes) {
                theme.isEditing = editing;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Records the delete analytics event and hands the theme to the presenter; the list is not
     * changed here, since onThemeDeleted only shows a toast.
     */
    public void deleteTheme(final ThemesRespModel.Theme theme) {

        AnalyticsUtils.trackOperationEvent("EVENT_ID_THEME_ACTION", "TYPE_USER_DELETE");

        mPresenter.deleteTheme(theme);
    }

    /**
     * Presenter callback for a page: applies the current edit flag, stores the cursor and themes,
     * clears loading, replaces the adapter rows, then chooses the footer state.
     */
    @Override
    public void onThemesLoaded(List<ThemeThreeModel> datas, List<ThemesRespModel.Theme> themes, String cursor) {
        // unbind nulls these views, so a response that arrives after the bindings are cleared is
        // dropped here.
        if (llFooter == null || tvNoData == null || progress == null) {
            return;
        }

        // Rows loaded while edit mode is on must show their edit controls too, so the current flag
        // goes onto every new theme.
        for (ThemeThreeModel item : datas) {
            for (ThemesRespModel.Theme theme : item.themes) {
                theme.isEditing = editing;
            }
        }

        for (ThemesRespModel.Theme theme : themes) {
            theme.isEditing = editing;
        }

        this.themes = themes;
        this.cursor = cursor;

        setLoading(false);

        adapter.updateItems(datas, 0);

        // An empty cursor ends the list. With a cursor and fewer than 12 rows, for example 8 rows
        // and cursor "c1", page c1 is requested at once. Otherwise the footer is hidden until the
        // user scrolls to the bottom.
        if (TextUtils.isEmpty(cursor)) {
            // no more pages
            llFooter.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.list_footer);
            progress.setVisibility(View.GONE);
        }
        else if (adapter.getItems().size() < 12) {
            // too few rows to scroll, load the next page right away
            mPresenter.loadThemes(cursor, this.themes);
            llFooter.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.load_more);
            progress.setVisibility(View.VISIBLE);
        }
        else {
            llFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_theme_list);
        setTitleText("主题广场");
        setRightText("编辑");
        // Swipe-back setup: the mode value is passed through as is, and the edge width is 30 dp
        // converted to pixels.
        getSwipeBackLayout().setSwipeMode(49);
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 30.0F));

        adapter = new MultiRecyclerAdapter<>(this, false);
        // Both delegates share one adapter and receive this activity as their callback target.
        adapter.addDelegate(new ThemeItemClickListener(this));
        adapter.addDelegate(new ThemeItemActionListener((this)));

        recyclerView.setHasFixedSize(true);
        // The outer NestedScrollView does the scrolling, and the bottom check below reads its
        // scroll position.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_theme_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter);

        // The bottom is found by exact equality of scrollY with content height minus viewport
        // height. For example, 2400 px of content in an 1800 px view triggers at scrollY 600.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (loading) {
                return;
            }

            // scrolled to the bottom
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                if (TextUtils.isEmpty(cursor)) {
                    // no more pages
                    llFooter.setVisibility(View.VISIBLE);
                    tvNoData.setText(R.string.list_footer);
                    progress.setVisibility(View.GONE);
                }
                else {
                    mPresenter.loadThemes(cursor, themes);
                    llFooter.setVisibility(View.VISIBLE);
                    tvNoData.setText(R.string.load_more);
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });

        // Created after the listener is set but before the first request; the listener reads
        // mPresenter only when it fires.
        mPresenter = new ThemesPresenter(this);

        // First page: a null cursor and the still-null themes list.
        mPresenter.loadThemes(null, themes);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_AD_STATE_CHANGED");
        // Paired with the unregister call in onDestroy on the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(adStateReceiver, intentFilter);
    }

    private BroadcastReceiver adStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("ACTION_AD_STATE_CHANGED".equals((action == null ? "" : action))) {
                    // drop the ad rows
                    List<ThemeThreeModel> list = adapter.getItems();
                    // Walks backwards so that removing an entry does not shift an unvisited one.
                    // Walking forward over ads at 0 and 1 would skip the second.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        ThemeThreeModel model = list.get(i);
                        if (model.isAd) {
                            list.remove(i);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adStateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public void onLoadFailed(String message) {
        // Hides the footer and clears loading, so a later scroll to the bottom can retry with the
        // unchanged cursor.
        llFooter.setVisibility(View.GONE);
        setLoading(false);
    }

    @Override
    public void onThemeDeleted(ThemesRespModel.Theme theme) {
        ToastUtils.showToastText(this, "主题删除成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result opens the preview in create mode with the
        // picked path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            String path = ThemeUploader.getMediaPath(data);

            // preview the picked image as a new theme
            Intent intent = new Intent(ThemeListActivity.this, ThemePreviewActivity.class);
            intent.putExtra("EXTRA_PARAM_PATH", path);
            intent.putExtra("EXTRA_PARAM_TYPE", "TYPE_USER_CREATE");
            startActivity(intent);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
