package com.galvivo.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sign's rating for a day of the forecast: pinyin names the sign, star is the rating and text
 * the period label.
 */
public class GeneralStarModel implements Parcelable {

    public String pinyin;
    public int star;
    public String text;

    public GeneralStarModel() {
    }

    protected GeneralStarModel(Parcel in) {
        pinyin = in.readString();
        star = in.readInt();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinyin);
        dest.writeInt(star);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeneralStarModel> CREATOR = new Creator<GeneralStarModel>() {
        @Override
        public GeneralStarModel createFromParcel(Parcel in) {
            return new GeneralStarModel(in);
        }

        @Override
        public GeneralStarModel[] newArray(int size) {
            return new GeneralStarModel[size];
        }
    };
}
