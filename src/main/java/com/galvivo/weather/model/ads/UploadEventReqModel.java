package com.galvivo.weather.model.ads;

import com.galvivo.weather.model.BaseRequestModel;

import java.util.List;
import java.util.Map;

/**
 * A batch of analytics events, each an event id with its parameters.
 */
public class UploadEventReqModel extends BaseRequestModel {

    public List<EventModel> events;

    public static class EventModel {
        public String event_id;
        public Map<String, String> parameters;
    }
}
