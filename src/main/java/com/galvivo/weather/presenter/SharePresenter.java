/*
 * Loads share information, saves it to preferences on success and loads the saved copy on failure,
 * so the view is called in both cases.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.ShareReqModel;
import com.galvivo.weather.model.ShareRespModel;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.view.ShareView;

public class SharePresenter extends BasePresenter<ShareView> implements Presenter {

    public SharePresenter(ShareView view) {
        super(view);
    }

    public void loadShare() {
        ShareReqModel request  = new ShareReqModel();
        ApiFactory.getApiService()
                .getShare(request)
                .compose(new ResponseLifecycleTransformer<ShareRespModel>(view))
                .subscribe(new BaseObserver<ShareRespModel>(view) {
                    @Override
                    public void onSuccess(ShareRespModel response) {
                        // Saved before the view is told; if saving or the view call throws,
                        // BaseObserver.onNext routes the exception to onError, and the stored copy
                        // is loaded instead.
                        AppPreferences.saveShareInfo(view.getContext(), response);
                        view.onShareLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first and hides the progress that stays enabled here;
                        // error display and ErrorHandler are off, so the stored copy is the only
                        // visible result.
                        ShareRespModel response = AppPreferences.loadShareInfo(view.getContext());
                        view.onShareLoaded(response);
                    }
                }.setShowErrorMessage(false).setReportEnabled(false));
    }

}
