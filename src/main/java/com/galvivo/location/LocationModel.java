package com.galvivo.location;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A serializable city or located place whose getters derive display text from the name fields,
 * with fallbacks. Equality and hash use only getDescribe(), so two models with different
 * coordinates but the same description are equal.
 */
public class LocationModel implements Serializable {
    public boolean isLocationCity;
    public String locationDescribeALl;
    public String locationDescribe;
    public String province;
    public String city;
    public String district;
    public String latitude;
    public String longitude;
    public String cityid;
    public String adCode;
    public String provinceen;
    public String cityen;
    public String districten;

    public LocationModel() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof LocationModel)) {
            return false;
        }

        LocationModel locationModel = (LocationModel) obj;

        return TextUtils.equals(this.getDescribe(), locationModel.getDescribe());
    }

    @Override
    public int hashCode() {
        String describe = getDescribe();
        return describe == null ? 0 : describe.hashCode();
    }

    public String getBottomDesc() {
        String describe = getTopDesc();
        String province = this.province == null ? "" : this.province;
        // Starts from the province, with null read as empty, and appends the city when the
        // province is empty or does not contain it. It then appends the district unless the
        // province or the top description already contains it. For example, province A, city B,
        // district C and top description C give "AB".
        if (TextUtils.isEmpty(province) || !province.contains(city)) {
            province += city;
        }

        if (TextUtils.isEmpty(province) || !province.contains(district)) {
            if (!describe.contains(district)) {
                province += district;
            }
        }

        return province;
    }

    public String getDescribe() {
        String describe;

        if (isLocationCity) {
            // A located model returns the text LocationHelper already prefixed with the district
            // or city.
            return locationDescribe;
        }

        if (!TextUtils.isEmpty(this.locationDescribe)) {
            // For example, with city C and district D, a description equal to D gives "C D", and
            // any other text T gives "D T".
            if (TextUtils.equals(this.locationDescribe, this.city)) {
                describe = this.locationDescribe;
            } else if (TextUtils.equals(this.locationDescribe, this.district)) {
                describe = String.format("%s %s", city, this.locationDescribe);
            } else {
                describe = String.format("%s %s", district, this.locationDescribe);
            }
        } else {
            // With no description: the province when city and district are both empty, one name
            // when they are equal, and otherwise "city district".
            if (TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                describe = this.province;
            } else {
                if (TextUtils.equals(city, district)) {
                    describe = district;
                } else {
                    describe = String.format("%s %s", city, district);
                }
            }
        }

        return describe;
    }

    public String getDescribeAll() {
        String describeAll = locationDescribeALl;

        if (TextUtils.isEmpty(describeAll)) {
            describeAll = getDescribe();
        }

        return describeAll;
    }

    // 优先级：去掉区名的定位描述 > 区 > 市 > 省
    public String getTopDesc() {
        String desc = locationDescribe;
        String poi = "";

        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(district)) {
            // Removes the first match of the district and then the first space, undoing the
            // "district text" form; for example, "D Park" with district D becomes "Park".
            desc = desc.replaceFirst(district, "");
            desc = desc.replaceFirst(" ", "");
        }

        poi = !TextUtils.isEmpty(desc) ? desc : poi;

        // Falls back through district, city and province when nothing is left.
        if (TextUtils.isEmpty(poi)) {
            poi = district;
        }

        if (TextUtils.isEmpty(poi)) {
            poi = city;
        }

        if (TextUtils.isEmpty(poi)) {
            poi = province;
        }

        return poi;
    }
}
