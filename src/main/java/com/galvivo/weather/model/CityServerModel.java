package com.galvivo.weather.model;

/**
 * A saved city as the server keeps it per device (add_city, delete_city, save_cities).
 */
public class CityServerModel {

    public String cityid;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String provinceen;
    public String cityen;
    public String districten;
    public String latitude;
    public String longitude;
    public boolean isLocationCity;
}
