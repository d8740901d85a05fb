/*
 * Push binding request with a device code, utd_id, um_id and a preset push_sdk value.
 */
package com.galvivo.weather.model;

public class PushBindReqModel extends MyBaseRequestModel {
    public String push_device_code;
    public String push_sdk = "umeng";
    public String utd_id;
    public String um_id;
}
