package com.norrotec.app.bean;

/**
 * A row of /rest/trackUser/list (a merchant's customer).
 */
public class TrackUserBean {
}
