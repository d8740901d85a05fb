/*
 * Request carrying cursor and current_theme strings alongside the common fields.
 */
package com.galvivo.weather.model;

public class ThemesReqModel extends MyBaseRequestModel {
    public String cursor;
    public String current_theme;
}
