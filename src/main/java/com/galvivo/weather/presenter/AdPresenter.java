/*
 * Asks AdLoader to load ads for three fixed ids, passing a LoadCallback that overrides nothing, so
 * no result is forwarded to the view.
 */
package com.galvivo.weather.presenter;

import com.galvivo.ad.helper.AdLoader;
import com.galvivo.weather.view.PlainView;

import java.util.ArrayList;
import java.util.List;

public class AdPresenter extends BasePresenter<PlainView> implements Presenter {

    public AdPresenter(PlainView view) {
        super(view);
    }

    public void loadAdConfig() {
        List<String> ids = new ArrayList<>();
        ids.add("20001");
        ids.add("30001");
        ids.add("50001");
        AdLoader.loadAds(ids, new AdLoader.LoadCallback() {
        });
    }

}
