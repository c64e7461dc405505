/*
 * Holds a sale window as boxed epoch-millisecond start and end times. Either one is null until
 * set, so unboxing it for comparison can throw.
 */
package com.norrotec.app.wshop.bean;

/**
 * A flash-sale item of /rest/goods; times are epoch milliseconds.
 */
public class Goods {
    private Long startTime;
    private Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}
