package com.galvivo.weather.model.now;

/**
 * One index cell of the current-conditions screen: index is its label, value its text.
 */
public class NowIndexModel {

    public String index;
    public String value;
}
