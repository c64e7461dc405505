/*
 * Holds one customer row: name, mobile, a track status and a track date.
 */
package com.norrotec.app.bean;

import java.util.Date;

/**
 * A row of /rest/trackUser/list (a merchant's customer).
 */
public class TrackUserBean {
    private String userName;
    private String mobile;
    /**
     * An Integer rather than an int, so an absent status stays null.
     */
    private Integer trackStatus;
    /**
     * Kept as a java.util.Date, which is mutable; the getter returns the same instance rather than
     * a copy.
     */
    private Date trackDate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getTrackStatus() {
        return trackStatus;
    }

    public void setTrackStatus(Integer trackStatus) {
        this.trackStatus = trackStatus;
    }

    public Date getTrackDate() {
        return trackDate;
    }

    public void setTrackDate(Date trackDate) {
        this.trackDate = trackDate;
    }
}
