package com.norrotec.app.wshop.bean;

/**
 * A brand of /rest/constant/gbrand.
 */
public class GoodsBrand {
}
