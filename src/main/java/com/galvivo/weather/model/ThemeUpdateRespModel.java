package com.galvivo.weather.model;

/**
 * The reply to updating a theme; the app reads only the envelope.
 */
public class ThemeUpdateRespModel extends BaseResponseModel {
}
