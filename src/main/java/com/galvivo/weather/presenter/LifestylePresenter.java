/*
 * Loads lifestyle detail for a request built by the caller and hands it to the view, with all
 * failure feedback turned off.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.LifestyleDeatilRespModel;
import com.galvivo.weather.model.LifestyleDetailReqModel;
import com.galvivo.weather.view.LifestyleDetailView;

public class LifestylePresenter extends BasePresenter<LifestyleDetailView> implements Presenter {

    public LifestylePresenter(LifestyleDetailView view) {
        super(view);
    }

    public void loadLifestyle(LifestyleDetailReqModel request) {
        ApiFactory.getApiService()
                .getLifestyleDetail(request)
                .compose(new ResponseLifecycleTransformer<LifestyleDeatilRespModel>(view))
                .subscribe(new BaseObserver<LifestyleDeatilRespModel>(view) {
                    @Override
                    public void onSuccess(LifestyleDeatilRespModel response) {
                        view.onLifestyleDetailLoaded(response);
                    }
                }.setShowErrorMessage(false).setReportEnabled(false).setShowProgress(false));
    }

}
