package com.galvivo.weather.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * A prepared theme upload is reused until its expiry time; past it (or without one) the preview
 * screen asks for a new prepare.
 */
public class ThemeCreatePrepareRespModelTest {

    private static ThemeCreatePrepareRespModel parse(String json) {
        return new Gson().fromJson(json, ThemeCreatePrepareRespModel.class);
    }

    @Test
    public void expiryFollowsExpiredAt() {
        long now = System.currentTimeMillis() / 1000;
        ThemeCreatePrepareRespModel fresh = parse("{\"code\":0,\"expired_at\":" + (now + 600)
                + ",\"theme\":{\"id\":\"t1\",\"images\":[{\"id\":\"i1\",\"upload_url\":\"http://h/u/i1\"}]}}");
        assertTrue(fresh.isSuccess());
        assertFalse(fresh.isExpired());
        assertEquals("http://h/u/i1", fresh.theme.images.get(0).upload_url);

        assertTrue(parse("{\"code\":0,\"expired_at\":" + (now - 1) + "}").isExpired());
        assertTrue(parse("{\"code\":0}").isExpired());
        assertFalse(parse("{\"code\":3,\"message\":\"x\"}").isSuccess());
    }
}
