package com.taobao.agoo;

import android.content.Context;

/**
 * Stand-in for agoo's TaobaoRegister (part of Umeng push, which needs its vendor's servers).
 * Keeps the config tag it is given.
 */
public class TaobaoRegister {
    public static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }
}
