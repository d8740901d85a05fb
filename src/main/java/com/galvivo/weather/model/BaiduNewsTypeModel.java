/*
 * Represents a news category as an integer id and a display name, compared by id alone.
 * getVideoTypeList builds a fixed list of 11 entries on each call. init loads a list through
 * AppPreferences.loadUserChannelList and publishes it in the static ChannelManager.channels. When
 * that load gives nothing, init publishes 18 built-in entries instead and saves them.
 */
package com.galvivo.weather.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.utils.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度新闻分类
 */
public class BaiduNewsTypeModel implements Serializable {

    public int id;
    public String name;

    public BaiduNewsTypeModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
    /**
     * Only id is compared, and null or other types give false. Entries with the same id but
     * different names count as equal, such as 1033, which has one name in the video list and
     * another in the init defaults.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof BaiduNewsTypeModel){
            BaiduNewsTypeModel newsTypeModel = (BaiduNewsTypeModel) obj;
            return id == newsTypeModel.id;
        }

        return false;
    }

    /**
     * Returns id itself, which stays consistent with equals because equal objects always share an
     * id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * context is not read. Each call returns a new mutable ArrayList, so a caller can modify it
     * without affecting later calls.
     */
    public static List<BaiduNewsTypeModel> getVideoTypeList(Context context) {
        List<BaiduNewsTypeModel> list = new ArrayList<>();
        list.add(new BaiduNewsTypeModel(1033, "推荐"));
        list.add(new BaiduNewsTypeModel(1060, "影视"));
        list.add(new BaiduNewsTypeModel(1059, "搞笑"));
        list.add(new BaiduNewsTypeModel(1058, "音乐"));
        list.add(new BaiduNewsTypeModel(1062, "小品"));
        list.add(new BaiduNewsTypeModel(1061, "娱乐"));
        list.add(new BaiduNewsTypeModel(1063, "社会"));
        list.add(new BaiduNewsTypeModel(1066, "生活"));
        list.add(new BaiduNewsTypeModel(1064, "猎奇"));
        list.add(new BaiduNewsTypeModel(1067, "游戏"));
        list.add(new BaiduNewsTypeModel(1065, "呆萌"));
        return list;
    }

    public static void init(Context context) {
        List<BaiduNewsTypeModel> newsTypes = AppPreferences.loadUserChannelList(context);

        // Assigned before the empty check, so a null or empty loaded list is published as it is
        // until the fallback below replaces it.
        ChannelManager.channels = newsTypes;

        // Both null and an empty list trigger the defaults. A loaded list with at least one entry
        // is kept unchanged and is not saved again.
        if (newsTypes == null || newsTypes.size() == 0) {
            newsTypes = new ArrayList<BaiduNewsTypeModel>();
            newsTypes.add(new BaiduNewsTypeModel(1022, "推荐"));
            newsTypes.add(new BaiduNewsTypeModel(1012, "军事"));
            newsTypes.add(new BaiduNewsTypeModel(1033, "视频"));
            newsTypes.add(new BaiduNewsTypeModel(1043, "养生"));
            newsTypes.add(new BaiduNewsTypeModel(1001, "娱乐"));
            newsTypes.add(new BaiduNewsTypeModel(1021, "热点"));
            newsTypes.add(new BaiduNewsTypeModel(1002, "体育"));
            newsTypes.add(new BaiduNewsTypeModel(1006, "财经"));
            newsTypes.add(new BaiduNewsTypeModel(1013, "科技"));
            newsTypes.add(new BaiduNewsTypeModel(1007, "汽车"));
            newsTypes.add(new BaiduNewsTypeModel(1003, "图片"));
            newsTypes.add(new BaiduNewsTypeModel(1005, "手机"));
            newsTypes.add(new BaiduNewsTypeModel(1008, "房产"));
            newsTypes.add(new BaiduNewsTypeModel(1025, "搞笑"));
            newsTypes.add(new BaiduNewsTypeModel(1024, "美女"));
            newsTypes.add(new BaiduNewsTypeModel(1009, "时尚"));
            newsTypes.add(new BaiduNewsTypeModel(1034, "女人"));
            newsTypes.add(new BaiduNewsTypeModel(1036, "文化"));
            // ChannelManager.channels is set before the save call, which is given only the
            // context. Changing this order changes what that call sees.
            ChannelManager.channels = newsTypes;
            AppPreferences.saveUserChannelList(context);
        }
    }
}
