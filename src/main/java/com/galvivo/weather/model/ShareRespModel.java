/*
 * The share reply: the text and link to share, beside the envelope.
 */
package com.galvivo.weather.model;

public class ShareRespModel extends BaseResponseModel {

    public String share_text;
    public String share_url;
}
