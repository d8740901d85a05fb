package com.galvivo.weather.model;

import java.util.List;

/**
 * One theme with its image slots. The transient fields of ImagesBean are the preview screen's own
 * editing state and are never sent or received.
 */
public class ThemeDetailRespModel extends BaseResponseModel {

    public ThemeBean theme;

    public static class ThemeBean {
        public String id;
        public List<ImagesBean> images;

        public static class ImagesBean {
            public String id;
            public String name;
            public String url;
            public String thumbnail;
            public boolean enable;
            public List<String> tags;

            /** Local file picked for this slot, null when none. */
            public transient String path;
            public transient boolean changed;
            public transient boolean isSystem;
            public transient boolean isSelected;
            /** Whether the slot held an image when the theme was loaded. */
            public transient boolean oriHasImage;
        }
    }
}
