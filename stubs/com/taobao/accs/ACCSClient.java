package com.taobao.accs;

import android.content.Context;

/**
 * Stand-in for the ACCS push connection (part of Umeng push, which needs its vendor's servers).
 * Keeps the config it is initialised with; connects to nothing.
 */
public class ACCSClient {
    public static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig clientConfig) {
        config = clientConfig;
    }
}
