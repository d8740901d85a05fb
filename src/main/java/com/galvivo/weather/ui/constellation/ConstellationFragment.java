/*
 * Renders one period of a horoscope: an optional date line, a notice, lucky color, number and
 * matching sign, star ratings in a two-column grid, and text sections in a list with an ad slot.
 * `newInstance` stores the period and a today flag in the arguments, and `onViewCreated` reads
 * them into `starDay` before filling the views. The two build methods turn `starDay` into model
 * lists and skip empty parts. The two bind methods give each list to an adapter, or hide the list
 * when it is empty.
 */
package com.galvivo.weather.ui.constellation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.model.ConstellationDetailModel;
import com.galvivo.weather.model.ConstellationStarModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.constellation.holder.ConstellationAdViewHolder;
import com.galvivo.weather.ui.constellation.holder.ConstellationDetailItemViewHolder;
import com.galvivo.weather.ui.constellation.viewholder.ConstellationStarViewHolder;
import com.galvivo.weather.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstellationFragment extends BaseFragment {
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvNotice) TextView tvNotice;
    @BindView(R.id.starRecyclerView) RecyclerView starRecyclerView;
    @BindView(R.id.tvLuckyColor) TextView tvLuckyColor;
    @BindView(R.id.tvLuckyNum) TextView tvLuckyNum;
    @BindView(R.id.tvMuchStar) TextView tvMuchStar;
    @BindView(R.id.detailRecyclerView) RecyclerView detailRecyclerView;
    @BindView(R.id.llLuckyParent) LinearLayout llLuckyParent;
    /**
     * Holds the period shown by this page, read from the arguments in `onViewCreated`. The build
     * methods read it, so they must run after that point.
     */
    private AllAstroStarRespModel.StarDayBean starDay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_constellation;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    @Override
    public void initData() {

    }

    /**
     * Collects text sections in a fixed order and skips empty text. The ad item is always added,
     * placed after the general section when that exists; for example, with only love and health
     * text the list is ad, love, health.
     */
    private List<ConstellationDetailModel> buildDetailItems() {
        List<ConstellationDetailModel> items = new ArrayList<>();
        if (!TextUtils.isEmpty(starDay.general_txt)) {
            items.add(new ConstellationDetailModel("综合运势", starDay.general_txt));
        }
        // The title and text are empty; the `isAd` flag is what marks this item as the ad slot.
        ConstellationDetailModel ad = new ConstellationDetailModel("", "");
        ad.isAd = true;
        items.add(ad);
        if (!TextUtils.isEmpty(starDay.love_txt)) {
            items.add(new ConstellationDetailModel("爱情运势", starDay.love_txt));
        }
        if (!TextUtils.isEmpty(starDay.work_txt)) {
            items.add(new ConstellationDetailModel("事业运势", starDay.work_txt));
        }
        if (!TextUtils.isEmpty(starDay.money_txt)) {
            items.add(new ConstellationDetailModel("财富运势", starDay.money_txt));
        }
        if (!TextUtils.isEmpty(starDay.health_txt)) {
            items.add(new ConstellationDetailModel("健康运势", starDay.health_txt));
        }
        return items;
    }

    /**
     * Adds one rating per category, kept only when it is above zero. For example, ratings 4, 0, 3,
     * 5 and 2 give four entries, which fill two rows of the grid.
     */
    private List<ConstellationStarModel> buildStarItems() {
        List<ConstellationStarModel> items = new ArrayList<>();
        if (starDay.summary_star > 0) {
            items.add(new ConstellationStarModel("综合运势", starDay.summary_star));
        }
        if (starDay.love_star > 0) {
            items.add(new ConstellationStarModel("爱情运势", starDay.love_star));
        }
        if (starDay.work_star > 0) {
            items.add(new ConstellationStarModel("事业运势", starDay.work_star));
        }
        if (starDay.money_star > 0) {
            items.add(new ConstellationStarModel("财富运势", starDay.money_star));
        }
        if (starDay.health_star > 0) {
            items.add(new ConstellationStarModel("健康运势", starDay.health_star));
        }
        return items;
    }

    private void bindDetailList() {
        List<ConstellationDetailModel> items = buildDetailItems();
        if (items.size() > 0) {
            // The adapter gets one delegate for the ad item and one for text sections, and
            // `MultiRecyclerAdapter` chooses which delegate handles each item.
            MultiRecyclerAdapter recyclerAdapter = new MultiRecyclerAdapter(context,false);
            recyclerAdapter.addDelegate(new ConstellationAdViewHolder(context));
            recyclerAdapter.addDelegate(new ConstellationDetailItemViewHolder(context));
            detailRecyclerView.setVisibility(View.VISIBLE);
            detailRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerAdapter.updateItems(items, 0);
            detailRecyclerView.setAdapter(recyclerAdapter);
        } else {
            detailRecyclerView.setVisibility(View.GONE);
        }
    }

    private void bindStarList() {
        List<ConstellationStarModel> items = buildStarItems();
        if (items.size() > 0) {
            // All rating entries use a single holder type, laid out in two columns by the grid
            // manager below.
            MultiRecyclerAdapter recyclerAdapter = new CommonRecyclerAdapter(context,ConstellationStarViewHolder.class,false);
            starRecyclerView.setVisibility(View.VISIBLE);
            starRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerAdapter.updateItems(items, 0);
            starRecyclerView.setAdapter(recyclerAdapter);
        } else {
            starRecyclerView.setVisibility(View.GONE);
        }
    }

    public static ConstellationFragment newInstance(AllAstroStarRespModel.StarDayBean model, boolean isToday) {
        ConstellationFragment fragment = new ConstellationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MODEL", model);
        bundle.putBoolean("KEY_IS_TODAY", isToday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        starDay = (AllAstroStarRespModel.StarDayBean) getArguments().getSerializable("KEY_MODEL");
        boolean isToday = getArguments().getBoolean("KEY_IS_TODAY");
        // Only today's page shows a date line, and that text comes from `DateUtils`, not from
        // `starDay`.
        if (isToday) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(DateUtils.getTodayChineseDate());
        } else {
            tvDate.setVisibility(View.GONE);
        }
        tvNotice.setText(starDay.notice);
        // The lucky block needs all three values. If any one is empty, the whole block is hidden,
        // not just that row.
        if (TextUtils.isEmpty(starDay.lucky_color) || TextUtils.isEmpty(starDay.lucky_num) || TextUtils.isEmpty(starDay.match_star)) {
            llLuckyParent.setVisibility(View.GONE);
        } else {
            llLuckyParent.setVisibility(View.VISIBLE);
            tvLuckyColor.setText(starDay.lucky_color);
            tvLuckyNum.setText(starDay.lucky_num);
            tvMuchStar.setText(starDay.match_star);
        }
        // Nested scrolling is turned off on both lists before their adapters are set.
        detailRecyclerView.setNestedScrollingEnabled(false);
        starRecyclerView.setNestedScrollingEnabled(false);
        // Both bind calls read `starDay`, so they must come after it is assigned above.
        bindStarList();
        bindDetailList();
    }
}
