package com.galvivo.ad.helper;

import java.util.List;

public class AdLoader {
    /**
     * Ignores the ids and never calls the callback.
     */
    public static void loadAds(List<String> ids, LoadCallback callback) {}

    // Callback interface used for ad loading
    public interface LoadCallback {
    }
}
