/*
 * Request carrying a single theme_id alongside the inherited common fields.
 */
package com.galvivo.weather.model;

public class SetCurrentThemeReqModel extends MyBaseRequestModel {
    public String theme_id;
}
