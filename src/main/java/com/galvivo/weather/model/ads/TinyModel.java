/*
 * Serializable holder for one entry: source, title, icon, url, channel and action strings, an
 * optional backup entry of the same type, a nested dependency list and a red-point flag. Equality
 * and hashing cover only the six string fields.
 */
package com.galvivo.weather.model.ads;

import com.galvivo.weather.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TinyModel implements Serializable {

    public String src;
    public String title;
    public String icon;
    public String url;
    public String channel_id;
    public TinyModel backup;
    public String action;
    public Dependency dependencies;
    public boolean show_red_point;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TinyModel)) return false;
        TinyModel other = (TinyModel) obj;
        // The double negation reduces to "all six fields match", so the first mismatch ends the
        // check; backup, dependencies and show_red_point play no part.
        return !(
                !StringUtil.equalsNullSafe(src, other.src)
                        || !StringUtil.equalsNullSafe(title, other.title)
                        || !StringUtil.equalsNullSafe(icon, other.icon)
                        || !StringUtil.equalsNullSafe(url, other.url)
                        || !StringUtil.equalsNullSafe(channel_id, other.channel_id)
                        || !StringUtil.equalsNullSafe(action, other.action)
        );
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entries always hash alike.
        return Objects.hash(src, title, icon, url, channel_id, action);
    }

    public static class Dependency implements Serializable {
        public List<String> apks;
    }
}
