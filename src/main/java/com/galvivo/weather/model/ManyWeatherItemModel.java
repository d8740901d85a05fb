package com.galvivo.weather.model;

/**
 * One cell of a forecast day's grid. compare is the change against the day before: 0 hides the
 * arrow. qlty, when set, tints the value by air quality.
 */
public class ManyWeatherItemModel {

    public String desc;
    public String value;
    public String qlty;
    public int compare;
    public boolean isHideLine;
}
