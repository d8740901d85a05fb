package com.umeng.message.entity;

/**
 * Stand-in for Umeng's push message (the push channel is a service of Umeng's servers, which can't
 * be had here): the page URL an opened notification carries, or null.
 */
public class UMessage {
    public String url;
}
