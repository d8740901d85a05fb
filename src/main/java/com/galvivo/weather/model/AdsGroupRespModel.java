/*
 * Response model holding a list of ad entries, with value equality defined over that list alone.
 * equals walks both lists in order and compares each pair of AdsBean entries. hashCode hands off
 * to the list's hash, which combines the element hashes in the same order. AdsBean equality covers
 * id, type and param.
 */
package com.galvivo.weather.model;

import com.galvivo.weather.model.ads.TinyModel;
import com.galvivo.weather.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AdsGroupRespModel extends BaseResponseModel implements Serializable {
    public List<AdsBean> ads;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdsGroupRespModel)) return false;
        AdsGroupRespModel that = (AdsGroupRespModel) o;
        // A null list equals only another null list, and this check keeps the size call below from
        // running on null.
        if (ads == null || that.ads == null) return ads == that.ads;
        if (ads.size() != that.ads.size())
            return false;

        // Order matters: [a, b] and [b, a] have the same size but fail at index 0.
        for (int i = 0; i < ads.size(); i++) {
            if (!ads.get(i).equals(that.ads.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ads);
    }

    public static class AdsBean implements Serializable {

        public String id;
        public String type;
        public TinyModel param;

        public boolean enable;
        public boolean canSeeHalf;


        /**
         * enable and canSeeHalf take no part, so entries that differ only in those flags are equal
         * and share a hash.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdsBean)) return false;
            AdsBean adsBean = (AdsBean) o;
            return StringUtil.equalsNullSafe(id, adsBean.id) &&
                    StringUtil.equalsNullSafe(type, adsBean.type) &&
                    Objects.equals(param, adsBean.param);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, type, param);
        }

    }
}
