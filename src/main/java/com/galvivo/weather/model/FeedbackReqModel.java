/*
 * Request sending the place fields with the original and reported condition.
 */
package com.galvivo.weather.model;

/**
 * The superclasses are not Serializable, so Java serialization skips their fields and reruns their
 * constructors on reading back, giving a fresh ts.
 */
public class FeedbackReqModel extends MyBaseRequestModel implements java.io.Serializable {

    public String longitude;
    public String latitude;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String provinceen;
    public String cityen;
    public String districten;
    public String cityid;
    public String origin_cond_code;
    public String reported_cond_code;
    public String reported_cond_text;
}
