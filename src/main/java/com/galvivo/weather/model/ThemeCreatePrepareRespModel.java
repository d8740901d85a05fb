package com.galvivo.weather.model;

import java.util.List;

/**
 * A draft theme for creation: its id and one upload slot per image. The upload URLs stop working
 * at expired_at (seconds since the epoch); after that a new prepare is needed.
 */
public class ThemeCreatePrepareRespModel extends BaseResponseModel {

    public ThemeBean theme;
    public long expired_at;

    public boolean isExpired() {
        return System.currentTimeMillis() / 1000 >= expired_at;
    }

    public static class ThemeBean {
        public String id;
        public List<ImagesBean> images;

        public static class ImagesBean {
            public String id;
            public String name;
            public List<String> tags;
            public String upload_url;
        }
    }
}
