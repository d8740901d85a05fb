/*
 * Request carrying only phone_num, which starts as an empty string.
 */
package com.galvivo.weather.model;

/**
 * 获取验证码
 */
public class QuestCodeReqModel extends MyBaseRequestModel {
    public String phone_num= "";
}
