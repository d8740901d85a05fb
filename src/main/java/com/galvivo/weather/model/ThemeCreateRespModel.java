package com.galvivo.weather.model;

/**
 * The reply to creating a theme; the app reads only the envelope.
 */
public class ThemeCreateRespModel extends BaseResponseModel {
}
