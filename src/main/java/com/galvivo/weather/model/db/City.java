/*
 * Plain mutable holder for one place, made of nine String fields: city, district, province and
 * country values, a country code, a city id, a location description, latitude and longitude. Each
 * field has one getter and one setter. No constructor sets anything, so every field stays null
 * until its setter runs, and no setter validates, trims or converts its input.
 */
package com.galvivo.weather.model.db;

public class City {
    private String cityCn;
    private String cityId;
    private String countryCn;
    private String countryCode;
    private String districtCn;
    /**
     * Coordinates are kept as text; nothing here parses or range-checks them, so code that turns
     * them into numbers must handle null and malformed values itself.
     */
    private String latitude;
    private String locationDescribe;
    private String longitude;
    private String provinceCn;

    public String getCityCn() {
        return cityCn;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrictCn() {
        return districtCn;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvinceCn() {
        return provinceCn;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryCn(String countryCn) {
        this.countryCn = countryCn;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrictCn(String districtCn) {
        this.districtCn = districtCn;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvinceCn(String provinceCn) {
        this.provinceCn = provinceCn;
    }

}
