/*
 * Holds one review: a score, the reviewer's mobile and avatar, the text and the date.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

/**
 * A comment of /rest/orderComment/list; score is 1 to 5.
 */
public class OrderComment {
    /**
     * The score is a primitive int, so a missing score reads as 0, outside the 1 to 5 range noted
     * on the class. Code that draws stars gets zero stars then.
     */
    private int score;
    private String mobile;
    private String avatar;
    private String content;
    /**
     * The stored Date is returned as is, so a caller that changes it changes this comment.
     */
    private Date createDate;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

}
