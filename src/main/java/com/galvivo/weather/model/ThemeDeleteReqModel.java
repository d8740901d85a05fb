/*
 * Request naming one theme by theme_id, plus the inherited common fields.
 */
package com.galvivo.weather.model;

public class ThemeDeleteReqModel extends MyBaseRequestModel {
    public String theme_id;
}
