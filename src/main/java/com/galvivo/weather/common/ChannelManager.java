package com.galvivo.weather.common;

import com.galvivo.weather.model.BaiduNewsTypeModel;

import java.util.List;

/**
 * The user's news channels, in tab order (BaiduNewsTypeModel.init loads them; AppPreferences saves
 * them).
 */
public class ChannelManager {
    public static List<BaiduNewsTypeModel> channels;
}
