package com.galvivo.weather.model;

/**
 * 基类
 */
@Deprecated
public class MyBaseRequestModel extends BaseRequestModel {

}
