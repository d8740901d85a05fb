package com.galvivo.ad.model;

/**
 * Pairs an ad position id with the time it was built, in milliseconds from
 * System.currentTimeMillis; both canLoadAd checks answer false.
 */
public class BannerCloseModel {
    public String adPositionId;
    public long closeTime;

    public BannerCloseModel(String adPositionId) {
        this.adPositionId = adPositionId;
        this.closeTime = System.currentTimeMillis();
    }

    public static boolean canLoadAd(String adPositionId) {
        return false;
    }

    public boolean canLoadAd() {
        return false;
    }
}
