/*
 * Submits user feedback and, on success, tells the view and records an analytics event built from
 * the submitted request.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.model.FeedbackRespModel;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.view.FeedbackView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements Presenter {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void submitFeedback(FeedbackReqModel request) {
        ApiFactory.getApiService()
                .submitFeedback(request)
                .compose(new ResponseLifecycleTransformer<FeedbackRespModel>(view))
                .subscribe(new BaseObserver<FeedbackRespModel>(view) {
                    @Override
                    public void onSuccess(FeedbackRespModel response) {
                        // The view gets the original request rather than the server response, and
                        // the analytics fields also come from the request.
                        view.onFeedbackSubmitted(request);
                        // HashMap accepts null values, so request fields left unset are passed on
                        // as null entries.
                        Map<String, String> map = new HashMap<>();
                        map.put("district", request.districtcn);
                        map.put("city", request.citycn);
                        map.put("province", request.provincecn);
                        map.put("reported_cond_code", request.reported_cond_code);
                        map.put("reported_cond_text", request.reported_cond_text);
                        map.put("origin_cond_code", request.origin_cond_code);
                        AnalyticsUtils.trackEvent("Home_Feedback_SUCCESS", map);
                    }
                });
    }

}
