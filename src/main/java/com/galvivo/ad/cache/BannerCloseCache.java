/*
 * Keeps one map from ad position id to BannerCloseModel for the whole process, created on the
 * first getCache call and shared by every caller.
 */
package com.galvivo.ad.cache;

import com.galvivo.ad.model.BannerCloseModel;

import java.util.HashMap;
import java.util.Map;

public class BannerCloseCache {
    private static volatile Map<String, BannerCloseModel> cache;

    public static Map<String, BannerCloseModel> getCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }
}
