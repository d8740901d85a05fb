package com.galvivo.weather.model;

import java.util.List;

/**
 * Recommended news for the home card's flipper.
 */
public class NewRecommendRespModel extends BaseResponseModel {

    public List<NewRecommendModel> news;

    public static class NewRecommendModel {
        public String id;
        public String title;
    }
}
