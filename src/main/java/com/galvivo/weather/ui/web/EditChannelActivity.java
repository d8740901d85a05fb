/*
 * Shows the user's channels, held in the shared ChannelManager.channels list, in one four-column
 * grid, and the entries of a fixed catalogue not in that list in a second grid. createActivity
 * fills the user grid first, then builds the catalogue, and only then the other grid, because
 * filterOtherChannels reads allChannels. A tap moves a channel from one grid to the other, and a
 * long-press drag reorders the user grid. Each of these edits sets changed, which onBackPressed
 * turns into result code 1 for the caller.
 */
package com.galvivo.weather.ui.web;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user manage their channel list: a grid of their own channels (reorderable by long-press
 * drag) and a grid of the remaining channels. Every edit is written to ChannelManager.channels
 * and saved at once.
 */
public class EditChannelActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerViewMy)
    SwipeRecyclerView recyclerViewMy;
    @BindView(R.id.recyclerViewOther)
    SwipeRecyclerView recyclerViewOther;

    /**
     * Both adapters get their rows through updateItems followed by a notify call; otherAdapter
     * stays null until initOtherChannelsView runs at the end of createActivity.
     */
    CommonRecyclerAdapter<BaiduNewsTypeModel, EditChannelViewHolder> myAdapter, otherAdapter;

    /**
     * Catalogue of every channel offered, as id and name pairs; its order decides the order of the
     * other grid.
     */
    private List<BaiduNewsTypeModel> allChannels;
    /**
     * Catalogue entries absent from the user's list; the other grid's click position indexes
     * straight into this list, so it must be rebuilt whenever the user's list changes.
     */
    private List<BaiduNewsTypeModel> otherChannels;
    /**
     * Set by any add, remove or accepted move, and read only when leaving the screen.
     */
    private boolean changed = false;

    /**
     * Builds 23 entries, replacing any previous list; their ids are kept as given and are not
     * sequential.
     */
    private void initAllChannels() {
        allChannels = new ArrayList<>();
        allChannels.add(new BaiduNewsTypeModel(1001, "娱乐"));
        allChannels.add(new BaiduNewsTypeModel(1002, "体育"));
        allChannels.add(new BaiduNewsTypeModel(1003, "图片"));
        allChannels.add(new BaiduNewsTypeModel(1005, "手机"));
        allChannels.add(new BaiduNewsTypeModel(1006, "财经"));
        allChannels.add(new BaiduNewsTypeModel(1007, "汽车"));
        allChannels.add(new BaiduNewsTypeModel(1008, "房产"));
        allChannels.add(new BaiduNewsTypeModel(1009, "时尚"));
        allChannels.add(new BaiduNewsTypeModel(1012, "军事"));
        allChannels.add(new BaiduNewsTypeModel(1013, "科技"));
        allChannels.add(new BaiduNewsTypeModel(1021, "热点"));
        allChannels.add(new BaiduNewsTypeModel(1022, "推荐"));

        allChannels.add(new BaiduNewsTypeModel(1024, "美女"));
        allChannels.add(new BaiduNewsTypeModel(1025, "搞笑"));
        allChannels.add(new BaiduNewsTypeModel(1033, "视频"));
        allChannels.add(new BaiduNewsTypeModel(1034, "女人"));

        allChannels.add(new BaiduNewsTypeModel(1035, "生活"));
        allChannels.add(new BaiduNewsTypeModel(1036, "文化"));
        allChannels.add(new BaiduNewsTypeModel(1040, "游戏"));
        allChannels.add(new BaiduNewsTypeModel(1042, "母婴"));
        allChannels.add(new BaiduNewsTypeModel(1043, "健康"));
        allChannels.add(new BaiduNewsTypeModel(1047, "看点"));
        allChannels.add(new BaiduNewsTypeModel(1055, "动漫"));
    }

    /**
     * Builds a fresh list rather than editing the old one, keeping catalogue order. Membership
     * uses List.contains, so it depends on the model's equals. Example: if the user's list holds
     * entries equal to 1001 and 1022, 21 of the 23 entries remain.
     */
    private void filterOtherChannels() {
        otherChannels = new ArrayList<>();
        for (BaiduNewsTypeModel tmp : allChannels) {
            if (!ChannelManager.channels.contains(tmp)) {
                otherChannels.add(tmp);
            }
        }
    }

    private void initOtherChannelsView() {
        filterOtherChannels();
        otherAdapter = new CommonRecyclerAdapter<>(this, EditChannelViewHolder.class, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewOther.setLayoutManager(gridLayoutManager);

        recyclerViewOther.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped channel is appended to the end of the user's list, and the other list
                // is then rebuilt so the channel leaves the other grid.
                ChannelManager.channels.add(otherChannels.get(position));
                AppPreferences.saveUserChannelList(EditChannelActivity.this);
                filterOtherChannels();
                changed = true;
                // Both grids are reset wholesale because one item has moved between the two lists.
                myAdapter.updateItems(ChannelManager.channels, 0);
                myAdapter.notifyDataSetChanged();
                otherAdapter.updateItems(otherChannels, 0);
                otherAdapter.notifyDataSetChanged();
            }
        });
        otherAdapter.updateItems(otherChannels, 0);
        recyclerViewOther.setAdapter(otherAdapter);

    }

    /**
     * Base setup and the content view come first, so the bound views exist before adapters and
     * listeners are attached.
     */
    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_edit_channel);
        setTitleText("频道管理");
        myAdapter = new CommonRecyclerAdapter<>(this, EditChannelViewHolder.class, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewMy.setLayoutManager(gridLayoutManager);

        recyclerViewMy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first channel is pinned: it cannot be removed here, and onItemMove below
                // refuses drags from or onto it.
                if (position == 0) return;
                // Removes by index: the adapter position maps one-to-one onto ChannelManager.channels.
                ChannelManager.channels.remove(position);
                AppPreferences.saveUserChannelList(EditChannelActivity.this);
                changed = true;
                filterOtherChannels();
                myAdapter.updateItems(ChannelManager.channels, 0);
                myAdapter.notifyDataSetChanged();
                otherAdapter.updateItems(otherChannels, 0);
                otherAdapter.notifyDataSetChanged();
            }
        });
        // Only the user grid can be dragged; the other grid only reacts to taps.
        recyclerViewMy.setLongPressDragEnabled(true);
        recyclerViewMy.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Returning false rejects the move, so the pinned first item keeps its place and
                // nothing is saved.
                if (fromPosition == 0 || toPosition == 0) {
                    return false;
                }
                // Swapping one step at a time shifts every item in between by one, which matches
                // notifyItemMoved. Example: moving 2 to 5 swaps (2,3), (3,4), (4,5). The dragged
                // item ends at 5 and the old 3..5 move up to 2..4.
                // The adapter keeps its own copy of the list, which is swapped alike so rebinding
                // rows keep the dragged order.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(ChannelManager.channels, i, i + 1);
                        Collections.swap(myAdapter.getItems(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(ChannelManager.channels, i, i - 1);
                        Collections.swap(myAdapter.getItems(), i, i - 1);
                    }
                }
                // The row animation is requested only after both lists are reordered, and the list
                // is saved after every accepted move.
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                AppPreferences.saveUserChannelList(EditChannelActivity.this);
                changed = true;
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) { }
        });
        myAdapter.updateItems(ChannelManager.channels, 0);
        recyclerViewMy.setAdapter(myAdapter);

        // Must precede initOtherChannelsView, which filters this catalogue against the user's
        // list.
        initAllChannels();
        initOtherChannelsView();
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            // Result code 1 signals the caller that the channel list changed; when nothing changed
            // no result is set.
            setResult(1);
        }
        finish();
    }
}
