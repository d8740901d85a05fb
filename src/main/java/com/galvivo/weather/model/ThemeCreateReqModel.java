/*
 * Request creating a theme from theme_id and Image entries, each holding an id, an enable flag and
 * tags.
 */
package com.galvivo.weather.model;

import java.util.List;

public class ThemeCreateReqModel extends MyBaseRequestModel {

    public String theme_id;

    public List<Image> images;

    public static class Image {
        public String id;
        public boolean enable;
        public List<String> tags;
    }
}
