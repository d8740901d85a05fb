/*
 * Builds and shows a dialog that lists the twelve zodiac signs in a four-column grid. createDialog
 * inflates the dialog layout and attaches a CommonRecyclerAdapter that binds each item with
 * ConstellationSelViewHolder. It fills the adapter from buildConstellations, wraps the view in an
 * AlertDialog and passes that dialog to DialogUtil.showMediumDialog before returning it. Each
 * entry is keyed by a pinyin string, and ConstellationUtils derives the entry's icon, Chinese name
 * and date range from that key.
 */
package com.galvivo.weather.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ConstellationModel;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.ConstellationUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstellationSelectDialog {

    /**
     * 创建星座选择对话框
     */
    public static AlertDialog createDialog(Context context) {
        // Inflated with no parent; the AlertDialog supplies the container once the view is passed
        // to setView below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_constellation_select, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        // Items are bound by ConstellationSelViewHolder, so what a grid cell shows and how it
        // reacts to a tap is defined there.
        MultiRecyclerAdapter adapter = new CommonRecyclerAdapter<>(context, ConstellationSelViewHolder.class, false);
        // Four columns with twelve entries give exactly three full rows: mojie to baiyang, then
        // jinniu to juxie, then shizi to sheshou.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        List<ConstellationModel> models = buildConstellations();
        // The list is loaded once, when the dialog is created; nothing in this class refreshes it
        // later.
        adapter.updateItems(models, 0);

        // setCancelable(true) lets the back key close the dialog, and setCanceledOnTouchOutside
        // below also closes it on a tap outside.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransAlertDialog).setCancelable(true);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is handed to DialogUtil.showMediumDialog here instead of being left to the
        // caller. The returned reference lets the caller dismiss it later.
        DialogUtil.showMediumDialog(context, dialog);

        return dialog;
    }

    /**
     * Returns the twelve entries in a fixed order starting from mojie, and that list order is the
     * grid order. Only the pinyin key is written by hand for each entry. Its image, name and date
     * are then looked up from that key, so a key that ConstellationUtils does not recognise
     * affects all three lookups for that entry.
     */
    private static List<ConstellationModel> buildConstellations() {
        List<ConstellationModel> list = new ArrayList<>();

        // 摩羯
        ConstellationModel model = new ConstellationModel();
        // The key must be set first because the next three lookups read model.pingyin.
        model.pingyin = "mojie";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 水瓶
        model = new ConstellationModel();
        model.pingyin = "shuiping";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 双鱼
        model = new ConstellationModel();
        model.pingyin = "shuangyu";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 白羊
        model = new ConstellationModel();
        model.pingyin = "baiyang";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 金牛
        model = new ConstellationModel();
        model.pingyin = "jinniu";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 双子
        model = new ConstellationModel();
        model.pingyin = "shuangzi";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 巨蟹
        model = new ConstellationModel();
        model.pingyin = "juxie";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 狮子
        model = new ConstellationModel();
        model.pingyin = "shizi";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 处女
        model = new ConstellationModel();
        model.pingyin = "chunv";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 天秤
        model = new ConstellationModel();
        model.pingyin = "tiancheng";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 天蝎
        model = new ConstellationModel();
        model.pingyin = "tianxie";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);
        // 射手
        model = new ConstellationModel();
        model.pingyin = "sheshou";
        model.image = ConstellationUtils.getConstellationIcon(model.pingyin);
        model.name = ConstellationUtils.getConstellationNameCn(model.pingyin);
        model.date = ConstellationUtils.getConstellationDateRange(model.pingyin);
        list.add(model);

        // Twelve entries, indices 0 to 11.
        return list;
    }
}
