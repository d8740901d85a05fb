/*
 * Callback given a FeedbackReqModel, the request type, once feedback has been submitted.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.ui.ActivityContext;

public interface FeedbackView extends ActivityContext {
    void onFeedbackSubmitted(FeedbackReqModel resp);
}
