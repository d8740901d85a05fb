/*
 * Request updating a theme's images. Its Image is a separate class from ThemeCreateReqModel.Image,
 * with a deleted flag instead of enable and tags.
 */
package com.galvivo.weather.model;

import java.util.List;

public class ThemeUpdateReqModel extends MyBaseRequestModel {

    public String theme_id;
    public List<Image> images;

    public static class Image {
        public String id;
        public boolean deleted;
    }
}
