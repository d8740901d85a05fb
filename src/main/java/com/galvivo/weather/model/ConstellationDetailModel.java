package com.galvivo.weather.model;

/**
 * One text block of a sign's horoscope, or the ad row when isAd is set.
 */
public class ConstellationDetailModel {

    public String name;
    public String value;
    public boolean isAd;

    public ConstellationDetailModel(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
