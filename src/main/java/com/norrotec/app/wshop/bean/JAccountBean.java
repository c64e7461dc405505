/*
 * Holds a withdrawal account: id, name, rate and type, all as strings. It is Serializable through
 * BaseEntity so screens can pass it in a Bundle.
 */
package com.norrotec.app.wshop.bean;

/**
 * A withdrawal account; type "WX" is WeChat, else Alipay.
 */
public class JAccountBean extends BaseEntity {
    private String id;
    private String name;
    /**
     * The rate is a String, so it must be parsed before any calculation, and nothing here checks
     * its format.
     */
    private String rate;
    /**
     * Any value other than "WX", including null, falls to the Alipay case.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
