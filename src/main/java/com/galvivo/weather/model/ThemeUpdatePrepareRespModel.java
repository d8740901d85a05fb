package com.galvivo.weather.model;

import java.util.List;

/**
 * Upload slots for updating an own theme, one per image, in the theme's image order.
 */
public class ThemeUpdatePrepareRespModel extends BaseResponseModel {

    public ThemeBean theme;

    public static class ThemeBean {
        public String id;
        public List<ImagesBean> images;

        public static class ImagesBean {
            public String id;
            public String upload_url;
        }
    }
}
