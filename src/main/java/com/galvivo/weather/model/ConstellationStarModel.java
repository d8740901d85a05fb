package com.galvivo.weather.model;

/**
 * One star rating of a sign's horoscope.
 */
public class ConstellationStarModel {

    public String name;
    public int value;

    public ConstellationStarModel(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
