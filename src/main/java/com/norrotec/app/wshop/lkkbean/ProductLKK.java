/*
 * Holds one lottery product for the list and detail screens: identity, text, images, price, draw
 * counts and results, plus the seller shop and its location. It has no logic, and every value
 * comes back as set. Most numbers are strings, so arithmetic and sorting need parsing first.
 * number and endNum are boxed Integers that stay null when unset and throw if unboxed then.
 */
package com.norrotec.app.wshop.lkkbean;

/**
 * A lottery product of /rest/lkk/pro/*. m and km are the distance to the user.
 */
public class ProductLKK {
    private String productno;
    private String type;
    private String title;
    private String des;
    private String imgUrl;
    /**
     * Kept as one string beside the single imgUrl; this class never splits it.
     */
    private String imgUrls;
    private String price;
    /**
     * Compare number and endNum with equals or after unboxing, since == on Integer compares
     * references once a value falls outside the small cached range.
     */
    private Integer number;
    private Integer endNum;
    private String winningNum;
    private String winningPrice;
    private String sellerShopName;
    /**
     * The three region names are stored separately from address; this class never joins them.
     */
    private String provincetrName;
    private String citytrName;
    private String countytrName;
    private String address;
    /**
     * lat and lng arrive as text, so they must be parsed, for example with Double.parseDouble,
     * before any maths; parsing throws on null or blank.
     */
    private String lat;
    private String lng;
    private String m;
    private String km;

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getEndNum() {
        return endNum;
    }

    public void setEndNum(Integer endNum) {
        this.endNum = endNum;
    }

    public String getWinningNum() {
        return winningNum;
    }

    public void setWinningNum(String winningNum) {
        this.winningNum = winningNum;
    }

    public String getWinningPrice() {
        return winningPrice;
    }

    public void setWinningPrice(String winningPrice) {
        this.winningPrice = winningPrice;
    }

    public String getSellerShopName() {
        return sellerShopName;
    }

    public void setSellerShopName(String sellerShopName) {
        this.sellerShopName = sellerShopName;
    }

    public String getProvincetrName() {
        return provincetrName;
    }

    public void setProvincetrName(String provincetrName) {
        this.provincetrName = provincetrName;
    }

    public String getCitytrName() {
        return citytrName;
    }

    public void setCitytrName(String citytrName) {
        this.citytrName = citytrName;
    }

    public String getCountytrName() {
        return countytrName;
    }

    public void setCountytrName(String countytrName) {
        this.countytrName = countytrName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

}
