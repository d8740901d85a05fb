package com.galvivo.weather.model.ads;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galvivo.weather.model.BaseResponseModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * param stays a raw JsonElement, so its shape is read later, per ad type. JsonElement is not
 * Serializable, so Java serialization writes param as its JSON text.
 */
public class BaseAdsRespModel extends BaseResponseModel implements Serializable {

    public boolean enable;
    public String type;
    public JsonElement param;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeBoolean(enable);
        out.writeObject(type);
        out.writeObject(param == null ? null : param.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        enable = in.readBoolean();
        type = (String) in.readObject();
        String json = (String) in.readObject();
        param = json == null ? null : JsonParser.parseString(json);
    }

}
