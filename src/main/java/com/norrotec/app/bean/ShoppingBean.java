/*
 * Holds one checkout line: cart, merchant, product and sku ids, custom fields, a note, a count and
 * the line's money. It travels between screens as a Parcelable. writeToParcel writes the fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.norrotec.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A checkout line of /rest/buyCar/buyNow, passed to the confirm screen as a Parcelable.
 * totalMoney is in cents.
 */
public class ShoppingBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ShoppingBean> CREATOR = new Creator<ShoppingBean>() {
        @Override
        public ShoppingBean createFromParcel(Parcel in) {
            return new ShoppingBean(in);
        }

        @Override
        public ShoppingBean[] newArray(int size) {
            return new ShoppingBean[size];
        }
    };

    private String bcId;
    private String merchantId;
    private String proId;
    private String skuId;
    private String skuStr;
    private String cusId;
    private String deepCusId;
    private String cusSize;
    private String rimType;
    private String bcNote;
    private int count;
    /**
     * A long count of cents, so 2590 stands for 25.90.
     */
    private long totalMoney;

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuStr() {
        return skuStr;
    }

    public void setSkuStr(String skuStr) {
        this.skuStr = skuStr;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getDeepCusId() {
        return deepCusId;
    }

    public void setDeepCusId(String deepCusId) {
        this.deepCusId = deepCusId;
    }

    public String getCusSize() {
        return cusSize;
    }

    public void setCusSize(String cusSize) {
        this.cusSize = cusSize;
    }

    public String getRimType() {
        return rimType;
    }

    public void setRimType(String rimType) {
        this.rimType = rimType;
    }

    public String getBcNote() {
        return bcNote;
    }

    public void setBcNote(String bcNote) {
        this.bcNote = bcNote;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * A no-arg constructor for building a line field by field.
     */
    public ShoppingBean() {
    }

    /**
     * Reads must match writeToParcel one for one: ten strings, then the int count, then the long
     * totalMoney. Adding or moving a field on one side only would shift every later value.
     */
    protected ShoppingBean(Parcel in) {
        bcId = in.readString();
        merchantId = in.readString();
        proId = in.readString();
        skuId = in.readString();
        skuStr = in.readString();
        cusId = in.readString();
        deepCusId = in.readString();
        cusSize = in.readString();
        rimType = in.readString();
        bcNote = in.readString();
        count = in.readInt();
        totalMoney = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset ids come back from the round trip as null.
        dest.writeString(bcId);
        dest.writeString(merchantId);
        dest.writeString(proId);
        dest.writeString(skuId);
        dest.writeString(skuStr);
        dest.writeString(cusId);
        dest.writeString(deepCusId);
        dest.writeString(cusSize);
        dest.writeString(rimType);
        dest.writeString(bcNote);
        // count and totalMoney come after the strings and must be read in this same order.
        dest.writeInt(count);
        dest.writeLong(totalMoney);
    }
}
