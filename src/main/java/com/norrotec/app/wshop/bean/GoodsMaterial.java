package com.norrotec.app.wshop.bean;

/**
 * A material of /rest/constant/gmaterial.
 */
public class GoodsMaterial {
}
