/*
 * Login response with a new_user flag, nickname, portrait, uid and token.
 */
package com.galvivo.weather.model;

public class LoginRespModel extends BaseResponseModel {

    public boolean new_user;
    public String nickname;
    public String portrait;
    public String uid;
    public String token;
}
