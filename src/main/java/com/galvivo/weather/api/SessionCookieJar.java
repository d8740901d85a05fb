/*
 * Keeps at most one cookie, UFO-SESSION-ID, in a process-wide singleton and sends it with every
 * request whatever its URL. A response replaces it only when it carries a cookie of that name, and
 * the first match wins. Responses without it leave the stored cookie in place, and all other
 * cookies are dropped.
 */
package com.galvivo.weather.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SessionCookieJar implements CookieJar {
    private static final SessionCookieJar instance = new SessionCookieJar();
    private Cookie sessionCookie = null;

    private SessionCookieJar() {
    }

    public static SessionCookieJar getInstance() {
        return instance;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (sessionCookie != null) {
            return Collections.singletonList(sessionCookie);
        }

        return new ArrayList<Cookie>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if ("UFO-SESSION-ID".equals(cookie.name())) {
                    // log only the cookie name, never the session value
                    com.orhanobut.logger.Logger.d("cookie:" + cookie.name());
                    sessionCookie = cookie;
                    break;
                }
            }
        }
    }
}
