/*
 * Loads the theme list page by page, drops themes already seen by id, and groups the rest into
 * rows of up to three, with optional ad rows, for the view. loadThemes stores the cursor and sends
 * the request; on success, appendThemes filters and merges the page. The first page then goes
 * through fetchAdsAndShow, which settles whether ads appear, while later pages reuse that decision
 * held in hasAd. deleteTheme clears the seen ids and restarts from the first page.
 */
package com.galvivo.weather.presenter;

import android.text.TextUtils;

import com.galvivo.ad.helper.AdUtils;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.ThemeDeleteReqModel;
import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.model.ThemesReqModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.model.ads.AdReqModel;
import com.galvivo.weather.model.ads.AdRespModel;
import com.galvivo.weather.model.ads.BaseAdsRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.view.ThemeListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ThemesPresenter extends BasePresenter<ThemeListView> implements Presenter {
    /**
     * Cursor of the page being loaded. Null or empty means the first page, which gets the header
     * item.
     */
    private String cursor;
    /**
     * Ids of themes already passed on, used to drop repeats from later pages. It is null until the
     * first page and reset to null after a delete.
     */
    private List<String> themeIds;
    /**
     * Set true once an ad reply enables the placement. Nothing here sets it back to false, so
     * later pages keep ad rows for the rest of this presenter's life.
     */
    private boolean hasAd = false;

    public ThemesPresenter(ThemeListView view) {
        super(view);
    }

    /**
     * Rewrites respModel.themes to keep only themes whose id is not yet in themeIds, recording
     * each new id. A theme repeated across pages, or within one page, survives once, at its first
     * position. respModel.themes must be non-null, which loadThemes ensures.
     */
    private void filterNewThemes(ThemesRespModel respModel) {
        if (themeIds == null) {
            themeIds = new ArrayList<>();
        }
        List<ThemesRespModel.Theme> themeList = new ArrayList<>();
        for (int i = 0; i < respModel.themes.size(); i++) {
            ThemesRespModel.Theme theme = respModel.themes.get(i);
            if (!themeIds.contains(theme.id)) {
                themeIds.add(theme.id);
                // While the view is in edit mode, every new theme starts with isEditing set.
                if (view.isEditing()) {
                    theme.isEditing = true;
                }
                themeList.add(theme);
            }
        }
        respModel.themes = themeList;
    }

    private List<ThemesRespModel.Theme> appendThemes(ThemesRespModel respModel, List<ThemesRespModel.Theme> themes) {
        filterNewThemes(respModel);
        //第一页且允许用户上传时，在头部插入一个标记项
        if (TextUtils.isEmpty(cursor)) {
            if (respModel.enable_user_upload) {
                ThemesRespModel.Theme theme = new ThemesRespModel.Theme();
                theme.isHead = true;
                respModel.themes.add(0, theme);
            }
        }
        // With no earlier list, the page's own list becomes the result. Otherwise the page is
        // appended to the caller's list in place, so one list object grows across pages.
        if (themes == null) {
            themes = respModel.themes;
        } else {
            themes.addAll(respModel.themes);
        }
        return themes;
    }

    private void fetchAdsAndShow(final ThemesRespModel respModel, final List<ThemesRespModel.Theme> themes) {
        //加载广告，进行分组展示
        boolean isLocalAdEnabled = AdUtils.isAdEnabled(view.getContext());
        // When AdUtils.isAdEnabled returns true, no ad request is made and rows are built without
        // ads. Only the false case asks the ad service.
        if (isLocalAdEnabled) {
            view.onThemesLoaded(groupThemes(false, themes), themes, respModel.cursor);
        } else {
            AdReqModel adReqModel = new AdReqModel();
            adReqModel.placement_id = new ArrayList<>();
            adReqModel.placement_id.add("112012");
            // buildWithAds runs inside map, so the ad decision and grouping happen before
            // delivery. This request has no lifecycle transformer, and its observer is built
            // without the view.
            NetworkClient.getApiService().getAds(adReqModel).map(new Function<AdRespModel, List<ThemeThreeModel>>() {
                        @Override
                        public List<ThemeThreeModel> apply(AdRespModel adRespModel) throws Exception {
                            return buildWithAds(adRespModel, themes);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<ThemeThreeModel>>() {
                        @Override
                        public void onSuccess(List<ThemeThreeModel> result) {
                            view.onThemesLoaded(result, themes, respModel.cursor);
                        }

                        // On an ad failure the error is logged under the Network tag, and the
                        // themes are still shown, grouped without ads.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Logger.t("Network").e(e.getMessage());
                            view.onThemesLoaded(groupThemes(false, themes), themes, respModel.cursor);
                        }
                    });
        }
    }

    private List<ThemeThreeModel> buildWithAds(AdRespModel respModel, List<ThemesRespModel.Theme> themes) {
        boolean showAd = false;
        // Ads are shown only when the reply has an ads map whose entry for this placement exists
        // with enable set. Any other reply, including null, gives plain rows.
        if (respModel != null) {
            Map<String, BaseAdsRespModel> ads = respModel.ads;
            if (ads != null && ads.size() > 0) {
                BaseAdsRespModel adModel = respModel.ads.get("112012");
                if (adModel != null && adModel.enable) {
                    hasAd = true;
                    showAd = true;
                }
            }
        }
        return groupThemes(showAd, themes);
    }

    /**
     * Splits themes into rows of three and stamps each theme's locationIndex with its column, 0 to
     * 2. After each full row it checks count, the number of themes placed so far, so an ad row
     * follows every second full row. Example with seven themes and hasAd true: rows [0,1,2] and
     * [3,4,5], then an ad row since count is 6, then [6]. A short last row is never followed by an
     * ad. The parameter hides the field of the same name.
     */
    private List<ThemeThreeModel> groupThemes(boolean hasAd, List<ThemesRespModel.Theme> themes) {
        List<ThemeThreeModel> themeList = new ArrayList<>();
        int i = 0;
        int count = 0;
        while (i < themes.size()) {
            ThemeThreeModel themeThreeModel = new ThemeThreeModel();
            ThemesRespModel.Theme theme1 = themes.get(i);
            theme1.locationIndex = 0;
            themeThreeModel.themes.add(theme1);
            count += 1;
            if (i + 1 < themes.size()) {
                ThemesRespModel.Theme theme2 = themes.get(i + 1);
                theme2.locationIndex = 1;
                themeThreeModel.themes.add(theme2);
                count += 1;
            } else {
                // Only one theme was left, so the short row is stored and i jumps past the end,
                // ending the loop without an ad check.
                i += 2;
                themeList.add(themeThreeModel);
                continue;
            }
            if (i + 2 < themes.size()) {
                ThemesRespModel.Theme theme3 = themes.get(i + 2);
                theme3.locationIndex = 2;
                themeThreeModel.themes.add(theme3);
                count += 1;
            } else {
                i += 3;
                themeList.add(themeThreeModel);
                continue;
            }
            i += 3;
            ThemeThreeModel adThemeThreeModel = null;
            if (hasAd && count % 6 == 0) {
                adThemeThreeModel = new ThemeThreeModel();
                adThemeThreeModel.isAd = true;
            }
            themeList.add(themeThreeModel);
            if (adThemeThreeModel != null) {
                themeList.add(adThemeThreeModel);
            }
        }
        return themeList;
    }

    public void deleteTheme(final ThemesRespModel.Theme theme) {
        ThemeDeleteReqModel requestModel = new ThemeDeleteReqModel();
        requestModel.theme_id = theme.id;
        ApiFactory.getApiService().deleteTheme(requestModel)
                .compose(new ResponseLifecycleTransformer<BaseResponseModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseModel>(view) {
                    @Override
                    public void onSuccess(BaseResponseModel result) {
                        view.onThemeDeleted(theme);
                        // The seen ids are cleared so the reloaded first page is not filtered
                        // against old ids. The list is then rebuilt from scratch, starting with a
                        // null list.
                        themeIds = null;
                        loadThemes(null, null);
                    }
                });
    }

    /**
     * Progress is shown only for the first page. On failure the view receives the cursor through
     * onLoadFailed.
     */
    public void loadThemes(final String cursor, final List<ThemesRespModel.Theme> themes) {
        view.setLoading(true);
        // appendThemes reads this field rather than the parameter when the reply arrives.
        this.cursor = cursor;
        ThemesReqModel requestModel = new ThemesReqModel();
        if (!TextUtils.isEmpty(cursor)) {
            requestModel.cursor = cursor;
        }
        requestModel.current_theme = AppPreferences.getThemeName(view.getContext());
        ApiFactory.getApiService().getThemes(requestModel)
                .compose(new ResponseLifecycleTransformer<ThemesRespModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ThemesRespModel>(view) {
                    @Override
                    public void onSuccess(ThemesRespModel result) {
                        final ThemesRespModel respModel = result;
                        // A missing list is replaced by an empty one so filtering and grouping can
                        // iterate it. An empty page still reaches the view.
                        if (respModel.themes == null) {
                            respModel.themes = new ArrayList<>();
                        }
                        final List<ThemesRespModel.Theme> themes1 = appendThemes(respModel, themes);
                        if (TextUtils.isEmpty(cursor)) {
                            fetchAdsAndShow(result, themes1);
                        } else if (hasAd) {
                            view.onThemesLoaded(groupThemes(true, themes1), themes1, respModel.cursor);
                        } else {
                            view.onThemesLoaded(groupThemes(false, themes1), themes1, respModel.cursor);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cursor of the failed request is passed back; it is null or empty for
                        // a first-page failure.
                        view.onLoadFailed(cursor);
                    }
                }.setShowProgress(TextUtils.isEmpty(cursor)));
    }
}
