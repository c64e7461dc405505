/*
 * A serializable holder for three lists of AddressItemBean entries, one each for city, district
 * and province, with only getters and setters. The three lists are independent: setting one never
 * filters or updates the others.
 */
package com.norrotec.app.bean;

import java.io.Serializable;
import java.util.List;

public class YwpAddressBean_new implements Serializable{

    private List<AddressItemBean> city;
    private List<AddressItemBean> district;
    private List<AddressItemBean> province;

    public List<AddressItemBean> getCity() {
        return city;
    }

    public List<AddressItemBean> getDistrict() {
        return district;
    }

    public List<AddressItemBean> getProvince() {
        return province;
    }

    public void setCity(List<AddressItemBean> city) {
        this.city = city;
    }

    public void setDistrict(List<AddressItemBean> district) {
        this.district = district;
    }

    public void setProvince(List<AddressItemBean> province) {
        this.province = province;
    }


    /**
     * Static nested entry type. All six fields are Strings that default to null when absent. Each
     * has its own accessor pair, and no method copies one field into another.
     */
    public static class AddressItemBean implements Serializable{

        private String code;
        private String level;
        private String names;
        /**
         * i, n and p are stored separately from code, level and names; the accessors below read
         * and write them only.
         */
        private String i;
        private String n;
        private String p;

        public String getCode() {
            return code;
        }

        public String getLevel() {
            return level;
        }

        public String getNames() {
            return names;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

    }
}
