package com.galvivo.ad.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ads.BaseAdsRespModel;

/**
 * Stub implementation of {@code AdShowHelper}.  No ads are shown.
 */
public class AdShowHelper {

    /**
     * Would show a banner ad.  This stub does nothing.
     */
    public static void showBannerAd(Activity activity,
                                    FrameLayout container,
                                    View divider,
                                    BaseAdsRespModel info,
                                    @NonNull ShowCallback callback) {
    }

    /**
     * Callback interface used to inform about ad loading state.
     */
    public interface ShowCallback {
    }
}
