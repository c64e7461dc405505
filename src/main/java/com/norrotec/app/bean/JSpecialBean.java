/*
 * A plain, mutable data holder for one JSON record with no logic beyond getters and setters. The
 * top-level object carries a single product and a list of products, both of the nested type
 * ProductListBean, and each product can carry one CheckStatus. Every class in the chain implements
 * Serializable, so a whole instance can be written with Java serialization. The @SerializedName
 * annotation shows that Gson maps the JSON onto the fields. Missing keys leave Java defaults: 0
 * for int fields and null for String, Object and List fields.
 */
package com.norrotec.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field. The Object and List fields below must hold serializable
 * runtime values, or writing the instance throws NotSerializableException.
 */
public class JSpecialBean implements Serializable{

    private String bgImg;
    private int catId;
    private String proId;
    /**
     * product and productList share one type but are separate fields; setting one never fills the
     * other.
     */
    private ProductListBean product;
    private List<ProductListBean> productList;
    private int speId;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. Null stays null, a string
     * becomes String, a number becomes Double, an array becomes a List and an object becomes a
     * map. Callers must check the type before casting.
     */
    private Object speIdList;
    private String speName;
    private String userId;

    public String getBgImg() {
        return bgImg;
    }

    public int getCatId() {
        return catId;
    }

    public String getProId() {
        return proId;
    }

    public ProductListBean getProduct() {
        return product;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public int getSpeId() {
        return speId;
    }

    public Object getSpeIdList() {
        return speIdList;
    }

    public String getSpeName() {
        return speName;
    }

    public String getUserId() {
        return userId;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProduct(ProductListBean product) {
        this.product = product;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setSpeId(int speId) {
        this.speId = speId;
    }

    public void setSpeIdList(Object speIdList) {
        this.speIdList = speIdList;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static, so it holds no reference to the enclosing JSpecialBean and can be created, parsed or
     * serialized on its own.
     */
    public static class ProductListBean implements Serializable{

        private int baseImg;
        /**
         * Like brandName, typed as Object, so its runtime type depends entirely on the JSON value.
         */
        private Object baseImgPath;
        /**
         * basePrice is an int, while listPrice and oldPrice below are Strings. Comparing or
         * summing them needs parsing first, and a fractional basePrice in the JSON would not fit
         * this field.
         */
        private int basePrice;
        private int brandId;
        private Object brandName;
        private int bussinessType;
        private int catId;
        private CheckStatus checkStatusBean;
        private int commentCount;
        private String createDate;
        private int createUser;
        private String des;
        /**
         * A missing key leaves 0, which cannot be told apart from an explicit 0.
         */
        private int isDelete;
        private String listPrice;
        private String logo;
        private String logoId;
        private int merchantId;
        private String oldPrice;
        private String proCode;
        private int proId;

        /**
         * These accessors sit above the subName field declaration. Java lets method bodies refer
         * to fields declared later, so their position has no effect.
         */
        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        private String proName;
        private int proType;
        private int saleCount;
        private int stockType;
        private String subName;
        private int supplierId;


        public int getBaseImg() {
            return baseImg;
        }

        public Object getBaseImgPath() {
            return baseImgPath;
        }

        public int getBasePrice() {
            return basePrice;
        }

        public int getBrandId() {
            return brandId;
        }

        public Object getBrandName() {
            return brandName;
        }

        public int getBussinessType() {
            return bussinessType;
        }

        public int getCatId() {
            return catId;
        }

        public CheckStatus getCheckStatusBean() {
            return checkStatusBean;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getCreateUser() {
            return createUser;
        }

        public String getDes() {
            return des;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getListPrice() {
            return listPrice;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoId() {
            return logoId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getProCode() {
            return proCode;
        }

        public int getProId() {
            return proId;
        }

        public String getProName() {
            return proName;
        }

        public int getProType() {
            return proType;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public int getStockType() {
            return stockType;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setBaseImg(int baseImg) {
            this.baseImg = baseImg;
        }

        public void setBaseImgPath(Object baseImgPath) {
            this.baseImgPath = baseImgPath;
        }

        public void setBasePrice(int basePrice) {
            this.basePrice = basePrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(Object brandName) {
            this.brandName = brandName;
        }

        public void setBussinessType(int bussinessType) {
            this.bussinessType = bussinessType;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public void setCheckStatusBean(CheckStatus checkStatusBean) {
            this.checkStatusBean = checkStatusBean;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoId(String logoId) {
            this.logoId = logoId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public void setStockType(int stockType) {
            this.stockType = stockType;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        /**
         * Also static and Serializable. It has no reference back to the product that holds it.
         */
        public static class CheckStatus implements Serializable{

            private String dicCode;
            /**
             * The JSON key "des" is read into desX, so Java code uses getDesX and setDesX while
             * the wire name stays "des".
             */
            @SerializedName("des")
            private String desX;
            private String dicName;
            private String groupName;

            public String getDesX() {
                return desX;
            }

            public String getDicCode() {
                return dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setDesX(String desX) {
                this.desX = desX;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }
        }

    }
}
