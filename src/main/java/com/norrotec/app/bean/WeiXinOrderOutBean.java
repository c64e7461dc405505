/*
 * Holds four string values of a WeChat Pay prepay response: the prepay id, a nonce, a timestamp
 * and a signature.
 */
package com.norrotec.app.bean;

/**
 * WeChat Pay prepay parameters of /wx/createOrderApp, copied into a PayReq.
 */
public class WeiXinOrderOutBean {
    private String prepay_id;
    private String nonce_str;
    /**
     * Kept as a String, not a number, and never parsed here.
     */
    private String timestamp;
    private String sign;

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
