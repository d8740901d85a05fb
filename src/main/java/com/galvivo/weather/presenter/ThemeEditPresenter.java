/*
 * Fetches what a theme editor needs through three independent requests: a theme's details by id,
 * the preparation data for creating a theme, and the preparation data for updating one. Each
 * request runs on an io thread, delivers on the main thread, and forwards the reply to the
 * matching view callback. Failures fall to the BaseObserver defaults.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.MyBaseRequestModel;
import com.galvivo.weather.model.ThemeCreatePrepareRespModel;
import com.galvivo.weather.model.ThemeDetailReqModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeUpdatePrepareReqModel;
import com.galvivo.weather.model.ThemeUpdatePrepareRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.view.ThemeEditView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThemeEditPresenter extends BasePresenter<ThemeEditView> implements Presenter {
    private boolean pending = false;

    public ThemeEditPresenter(ThemeEditView view) {
        super(view);
    }

    /**
     * themeId goes into theme_id without any check here; loadUpdatePrepare builds its request the
     * same way.
     */
    public void loadThemeDetail(String themeId) {
        ThemeDetailReqModel requestModel = new ThemeDetailReqModel();
        requestModel.theme_id = themeId;
        ApiFactory.getApiService().getThemeDetail(requestModel)
                .compose(new ResponseLifecycleTransformer<ThemeDetailRespModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ThemeDetailRespModel>(view) {
                    @Override
                    public void onSuccess(ThemeDetailRespModel result) {
                        view.onThemeDetailLoaded(result);
                    }
                });
    }

    /**
     * The request is the same either way. isNewTheme only decides whether the reply goes to
     * onCreatePrepared (true) or onCreatePreparedDraft (false).
     */
    public void loadCreatePrepare(final boolean isNewTheme) {
        // A bare MyBaseRequestModel is sent, with no theme id, unlike the other two requests.
        MyBaseRequestModel requestModel = new MyBaseRequestModel();
        ApiFactory.getApiService().getCreatePrepare(requestModel)
                .compose(new ResponseLifecycleTransformer<ThemeCreatePrepareRespModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ThemeCreatePrepareRespModel>(view) {
                    @Override
                    public void onSuccess(ThemeCreatePrepareRespModel result) {
                        if (isNewTheme) {
                            view.onCreatePrepared(result);
                        } else {
                            view.onCreatePreparedDraft(result);
                        }
                    }
                });
    }

    /**
     * Carries the theme id, and its reply goes only to onUpdatePrepared.
     */
    public void loadUpdatePrepare(String themeId) {
        ThemeUpdatePrepareReqModel requestModel = new ThemeUpdatePrepareReqModel();
        requestModel.theme_id = themeId;
        ApiFactory.getApiService().getUpdatePrepare(requestModel)
                .compose(new ResponseLifecycleTransformer<ThemeUpdatePrepareRespModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ThemeUpdatePrepareRespModel>(view) {
                    @Override
                    public void onSuccess(ThemeUpdatePrepareRespModel result) {
                        view.onUpdatePrepared(result);
                    }
                });
    }
}
