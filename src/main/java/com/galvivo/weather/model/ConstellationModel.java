package com.galvivo.weather.model;

/**
 * One sign in the sign picker: pingyin names it (the code's spelling), image is its icon resource.
 */
public class ConstellationModel {

    public String pingyin;
    public int image;
    public String name;
    public String date;
}
