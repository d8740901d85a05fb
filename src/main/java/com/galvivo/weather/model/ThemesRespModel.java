/*
 * Response listing themes with a cursor, a total and an upload flag. Each Theme holds its images
 * plus isEditing, isHead and locationIndex, which start false or zero.
 */
package com.galvivo.weather.model;

import java.util.List;

public class ThemesRespModel extends BaseResponseModel {

    public String cursor;
    public int total;
    /**
     * Starts true, so an instance where this field is never set reports uploads as enabled.
     */
    public boolean enable_user_upload = true;
    public List<Theme> themes;

    public static class Theme {
        public boolean isEditing = false;
        public boolean isHead = false;

        public String id;
        public boolean is_default;
        public String cover;
        public String version;
        public String scope;
        public int count;
        public List<ImagesBean> images;
        public int locationIndex;

        /**
         * Non-static inner class, so constructing one with new needs an enclosing Theme instance.
         */
        public class ImagesBean {

            public String id;
            public String name;
            public String url;
            public boolean enable;
            public String thumbnail;
            public boolean modified;
            public List<String> tags;

        }
    }
}
