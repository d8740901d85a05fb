package com.galvivo.weather.model;

/**
 * The reply to a weather feedback; the app reads only the envelope.
 */
public class FeedbackRespModel extends BaseResponseModel {
}
