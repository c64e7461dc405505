/*
 * Holds only constants. Most names share a few strings, so senders and readers that use different
 * names still meet on the same Intent key.
 */
package com.norrotec.app.utils;

/**
 * Intent extra keys and WeChat ids. Keys that one screen puts and another reads under another
 * name carry the same string.
 */
public class ExtraKeys {
    /**
     * Twelve names here resolve to "id". If two of them are put into one Intent, only the last
     * value remains.
     */
    public static final String ID = "id";
    public static final String LONGITUDE = ID;
    public static final String extraId = ID;
    public static final String TARGET_ID = ID;
    public static final String KEY_VALUE = ID;
    public static final String EXTRA_ID = ID;
    public static final String EXTRA_DATA = ID;
    public static final String DATA = ID;
    public static final String EXTRA_ITEM = ID;
    public static final String ORDER_CODE = ID;
    public static final String IMAGE_NAME = ID;
    public static final String TYPE = ID;
    /**
     * KEY_TYPE and SOURCE_TYPE share "source_type", and PAY_TYPE and EXTRA_PAY_TYPE share
     * "pay_type". These are separate keys, so a source type and a pay type can travel in the same
     * Intent.
     */
    public static final String KEY_TYPE = "source_type";
    public static final String SOURCE_TYPE = KEY_TYPE;
    public static final String PAY_TYPE = "pay_type";
    public static final String EXTRA_PAY_TYPE = PAY_TYPE;
    public static final String KEY_URL = "url";
    public static final String URL = KEY_URL;
    public static final String KEY_HTML = "html";
    public static final String KEY_MESSAGE = "message";
    public static final String EXTRA_KEY = "key";
    public static final String ADDRESS = "address";
    public static final String LATITUDE = "latitude";
    public static final String SHOP_NAME = "shop_name";

    // placeholders: the real WeChat app id and merchant id are not part of the source
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * KKMconfig reads the same values from here, so both classes always carry identical ids.
     */
    public static final String appId = WX_APP_ID;
    public static final String WX_PARTNER_ID = "0000000000";
    // echoed back by WeChat in SendAuth.Resp; the screens send this value as req.state
    public static final String state = "wechat_sdk_demo_test";
}
