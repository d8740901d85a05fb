/*
 * Loads data for one star value through the API and hands the response to the view, using the
 * shared response transformer and a default BaseObserver.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.AllAstroStarReqModel;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.view.AstroStarView;

public class AstroPresenter extends BasePresenter<AstroStarView> implements Presenter {

    public AstroPresenter(AstroStarView view) {
        super(view);
    }

    public void loadAstro(String star) {
        AllAstroStarReqModel request = new AllAstroStarReqModel();
        // The argument is sent as given, and this method does not check it.
        request.star = star;
        ApiFactory.getApiService()
                .getAllAstroStar(request)
                .compose(new ResponseLifecycleTransformer<AllAstroStarRespModel>(view))
                .subscribe(new BaseObserver<AllAstroStarRespModel>(view) {
                    @Override
                    public void onSuccess(AllAstroStarRespModel response) {
                        view.onAstroStarLoaded(response);
                    }
                });
    }
}
