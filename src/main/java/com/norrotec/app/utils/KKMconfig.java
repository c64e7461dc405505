/*
 * Points the older screens' id, URL and WeChat values at ExtraKeys, so they stay identical to the
 * newer ones. Only CODE is a literal of its own.
 */
package com.norrotec.app.utils;

/**
 * Intent extra keys and WeChat ids of the older screens (ExtraKeys holds the same for the newer ones).
 */
public class KKMconfig {
    public static final String id = ExtraKeys.ID;
    public static final String CODE = "code";
    public static final String URL = ExtraKeys.KEY_URL;
    public static final String APP_ID = ExtraKeys.WX_APP_ID;
    public static final String partnerid = ExtraKeys.WX_PARTNER_ID;
}
