/*
 * Login request whose code and phone_num start empty, auth_method starts as "validation_code" and
 * user starts null.
 */
package com.galvivo.weather.model;

/**
 * 登录
 */
public class LoginReqModel extends MyBaseRequestModel {
    public String user;
    public String code = "";
    public String auth_method = "validation_code";
    public String phone_num= "";
}
