package com.galvivo.ad.model;

import android.content.Context;
import android.view.ViewGroup;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.utils.DensityUtil;

/**
 * Settings for one banner slot, made through the nested Builder. The Builder takes the context,
 * position id and id up front and the container, listener and side spacing through chained
 * setters, and build() copies them into a new model. After that, only the container can be
 * changed, through setContainerLayout; getWidth derives the banner width from the screen width
 * each time it is called.
 */
public class BannerViewInfoModel {
    private final Context context;
    private final String adPositionId;
    private final String id;
    private ViewGroup containerLayout;
    private final BannerAdView.AdLoadListener listener;
    private final int leftRightSpace;

    private BannerViewInfoModel(final Builder builder) {
        context = builder.context;
        adPositionId = builder.adPositionId;
        id = builder.id;
        containerLayout = builder.containerLayout;
        listener = builder.listener;
        leftRightSpace = builder.leftRightSpace;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public ViewGroup getContainerLayout() {
        return containerLayout;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    public BannerAdView.AdLoadListener getListener() {
        return listener;
    }

    /**
     * Returns DensityUtil.px2dp of the screen width minus leftRightSpace, so the spacing must be
     * in the same unit as px2dp's result. For example, if px2dp gives 360 and leftRightSpace is
     * 32, the width is 328; with no spacing set it is the full 360.
     */
    public int getWidth() {
        return DensityUtil.px2dp(
                context,
                DensityUtil.getScreenWidth(context)
        ) - leftRightSpace;
    }

    /**
     * The only field that can change once the model is built.
     */
    public void setContainerLayout(ViewGroup containerLayout) {
        this.containerLayout = containerLayout;
    }

    /**
     * The three constructor arguments are required; the container and listener stay null, and
     * leftRightSpace stays 0, if their setters are skipped.
     */
    public static class Builder {
        private final Context context;
        private final String adPositionId;
        private final String id;
        private ViewGroup containerLayout;
        private BannerAdView.AdLoadListener listener;
        private int leftRightSpace;

        public Builder(final Context context, final String adPositionId, final String id) {
            this.context = context;
            this.adPositionId = adPositionId;
            this.id = id;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public BannerViewInfoModel build(){
            return new BannerViewInfoModel(this);
        }

        public Builder setContainerLayout(final ViewGroup containerLayout) {
            this.containerLayout = containerLayout;
            return this;
        }

        public Builder setLeftRightSpace(int leftRightSpace) {
            this.leftRightSpace = leftRightSpace;
            return this;
        }

        public Builder setListener(BannerAdView.AdLoadListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
