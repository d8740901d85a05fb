/*
 * Request carrying a clicked_ids list of strings alongside the common fields.
 */
package com.galvivo.weather.model;

import java.util.List;

public class NewsRecommendReqModel extends MyBaseRequestModel {
    public List<String> clicked_ids;
}
