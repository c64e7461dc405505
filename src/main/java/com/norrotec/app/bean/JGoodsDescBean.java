/*
 * Holds one product's detail record as a tree of plain data objects: top-level names, codes,
 * prices, counts and ids, a DicItem status, and five lists of nested types for custom options,
 * SKUs, SKU attributes with their values, product attributes and recursively nesting DeepCustom
 * entries. No method computes anything. Each getter returns its field as stored and each setter
 * overwrites it, so data enters through setters or reflective filling such as Gson and leaves
 * through getters. The Gson annotations in SkuAttrValue show that field names and types double as
 * the JSON contract. Nested objects and lists are shared by reference and stay null until set.
 */
package com.norrotec.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and is reached only through its accessors or by reflection. Under Gson,
 * the JSON key for each unannotated field is its Java name as written, so renaming a field, even
 * one with an odd spelling, changes which key it binds to. The class does not implement
 * Serializable, so an instance cannot go through Java serialization as a whole.
 */
public class JGoodsDescBean {


    /**
     * proType and proId default to 0 when never set, so these getters alone cannot tell a real 0
     * from a missing value.
     */
    private int proType;

    private int proId;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 创建人id
     */
    private int createUser;
    /**
     * 是否删除
     */
    private int isDelete;
    /**
     * 商品名称
     */
    private String proName;
    /**
     * 副标题
     */
    private String subName;
    /**
     * 商品图片
     */
    private String logo;
    /**
     * 商品图片id
     */
    private String logoId;
    /**
     * The status arrives as a nested DicItem object, not a number. getCheckStatus returns null
     * until one is set, so callers must check it before reading dicCode or dicName.
     */
    private DicItem checkStatus;

    /**
     * commentCount, like collectionCount and saleCount, is a plain stored int; nothing here
     * increments it or ties it to the lists below.
     */
    private int commentCount;
    /**
     * brandId and brandName are stored separately; setting one never updates the other.
     */
    private int brandId;
    /**
     * des is free text with no length or format rule here. DicItem has its own des field, which is
     * a separate value.
     */
    private String des;
    /**
     * 基本成本价
     */
    private int baseCost;
    /**
     * baseImg is held as an int while baseImgPath beside it is a String. The class keeps no link
     * between the two, so changing one leaves the other as it was.
     */
    private int baseImg;
    private String baseImgPath;
    /**
     * Prices use mixed types: oldPrice and listPrice are Strings, while baseCost, inCost and
     * basePrice are ints. A listPrice of "120.5" must be parsed, for example with new BigDecimal,
     * before it can be compared with a basePrice of 100.
     */
    private String oldPrice;

    /**
     * 标志价格
     */
    private String listPrice;
    /**
     * 商品编号
     */
    private String proCode;
    /**
     * 研发编号
     */
    private String devCode;
    /**
     * 进货成本
     */
    private int inCost;
    /**
     * 基本周长
     */
    private int baseGirth;
    /**
     * 进货周长
     */
    private int inGirth;
    /**
     * 库存类型
     */
    private int stockType;
    /**
     * 商家id
     */
    private int merchantId;
    /**
     * 单品分销商ID
     */
    private int supplierId;
    /**
     * 类型
     */
    private int bussinessType;
    /**
     * 关注量
     */
    private int collectionCount;
    /**
     * 销售量
     */
    private int saleCount;
    /**
     * basePrice, catId and score read as 0 when not supplied, the same value a real zero would
     * give.
     */
    private int basePrice;
    private int catId;
    private int score;
    /**
     * The five lists below are null until set, not empty. Their getters return the stored list
     * itself, so adding to or clearing a returned list changes this bean.
     */
    private List<CustomItem> productCusList;
    /**
     * Each Sku keeps its own proId as a String while this class holds proId as an int. Matching a
     * SKU to its product therefore needs a conversion, e.g. String.valueOf(7) to compare with a
     * Sku proId of "7".
     */
    private List<Sku> productSkuList;
    /**
     * Each SkuAttr groups its SkuAttrValue entries in valList, giving a two-level structure of
     * attribute keys and their values.
     */
    private List<SkuAttr> productSkuAttrList;
    /**
     * ProductAttrListBean is the only nested type here that implements Serializable.
     */
    private List<ProductAttrListBean> productAttrList;
    /**
     * DeepCustom entries can nest to any depth through their own deepCustomList. Code that walks
     * this list has to recurse and stop when a child list is null.
     */
    private List<DeepCustom> deepCustomList;

    public int getBaseCost() {
        return baseCost;
    }

    public int getBaseGirth() {
        return baseGirth;
    }

    public int getBaseImg() {
        return baseImg;
    }

    public String getBaseImgPath() {
        return baseImgPath;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public int getBrandId() {
        return brandId;
    }

    /**
     * brandName is declared below this getter; Java resolves fields across the whole class body,
     * so the order has no effect.
     */
    public String getBrandName() {
        return brandName;
    }

    private String brandName;

    public int getBussinessType() {
        return bussinessType;
    }

    public int getCatId() {
        return catId;
    }

    /**
     * catIdList and proIdList are typed Object, so their content depends on how they were filled.
     * Under Gson a JSON array becomes an ArrayList and each number in it a Double, e.g. [3,4]
     * reads back as [3.0, 4.0].
     */
    public Object getCatIdList() {
        return catIdList;
    }

    public DicItem getCheckStatus() {
        return checkStatus;
    }

    public int getCollectionCount() {
        return collectionCount;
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

    /**
     * Returns the top level only; nested DeepCustom children are reached through each entry's own
     * getDeepCustomList.
     */
    public List<DeepCustom> getDeepCustomList() {
        return deepCustomList;
    }

    public String getDes() {
        return des;
    }

    public String getDevCode() {
        return devCode;
    }

    public int getInCost() {
        return inCost;
    }

    public int getInGirth() {
        return inGirth;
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

    /**
     * Returns whatever was stored, unchecked, so callers must test with instanceof before casting.
     */
    public Object getProIdList() {
        return proIdList;
    }

    public String getProName() {
        return proName;
    }

    public int getProType() {
        return proType;
    }

    public List<ProductAttrListBean> getProductAttrList() {
        return productAttrList;
    }

    /**
     * Returns the stored list instance. Null here means no custom items were supplied, not a
     * failure.
     */
    public List<CustomItem> getProductCusList() {
        return productCusList;
    }

    public List<SkuAttr> getProductSkuAttrList() {
        return productSkuAttrList;
    }

    public List<Sku> getProductSkuList() {
        return productSkuList;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getScore() {
        return score;
    }

    public int getStockType() {
        return stockType;
    }

    public String getSubName() {
        return subName;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setBaseCost(int baseCost) {
        this.baseCost = baseCost;
    }

    public void setBaseGirth(int baseGirth) {
        this.baseGirth = baseGirth;
    }

    public void setBaseImg(int baseImg) {
        this.baseImg = baseImg;
    }

    public void setBaseImgPath(String baseImgPath) {
        this.baseImgPath = baseImgPath;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBussinessType(int bussinessType) {
        this.bussinessType = bussinessType;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    /**
     * Accepts any Object with no type check, so a wrong type only surfaces later as a
     * ClassCastException where a caller casts it.
     */
    public void setCatIdList(Object catIdList) {
        this.catIdList = catIdList;
    }

    public void setCheckStatus(DicItem checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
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

    public void setDeepCustomList(List<DeepCustom> deepCustomList) {
        this.deepCustomList = deepCustomList;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setInCost(int inCost) {
        this.inCost = inCost;
    }

    public void setInGirth(int inGirth) {
        this.inGirth = inGirth;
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

    public void setProIdList(Object proIdList) {
        this.proIdList = proIdList;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setProductAttrList(List<ProductAttrListBean> productAttrList) {
        this.productAttrList = productAttrList;
    }

    public void setProductCusList(List<CustomItem> productCusList) {
        this.productCusList = productCusList;
    }

    public void setProductSkuAttrList(List<SkuAttr> productSkuAttrList) {
        this.productSkuAttrList = productSkuAttrList;
    }

    public void setProductSkuList(List<Sku> productSkuList) {
        this.productSkuList = productSkuList;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Declared at the end of the class but initialised like every other field: null until set.
     */
    private Object proIdList;
    private Object catIdList;

    /**
     * DicItem is a static nested class, so instances hold no reference to an outer JGoodsDescBean
     * and can be built or parsed on their own.
     */
    public static class DicItem {

        /**
         * All four String fields are null until set; none has a default.
         */
        private String dicName;
        private String dicCode;
        private String groupName;
        private String des;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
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

    /**
     * SkuAttr describes one attribute key, and most of its flag and metadata fields are typed
     * Object, so they keep whatever JSON shape arrived. For instance, a flag sent as 1 comes back
     * under Gson as the Double 1.0, and equals against Integer 1 returns false.
     */
    public static class SkuAttr {

        /**
         * akId is a String here while DeepCustom keeps akId as an int, so joining the two needs a
         * conversion such as Integer.parseInt.
         */
        private String akId;
        private Object akIdList;
        /**
         * With no SerializedName annotation, catIdX and createUserX in this class bind to JSON
         * keys of exactly those names. The same-named fields in SkuAttrValue are instead mapped to
         * catId and createUser.
         */
        private Object catIdX;
        private String akName;
        private Object akNameEn;
        private Object akValType;
        private Object akType;
        private Object isSearch;
        private Object isNeed;
        private Object isMutil;
        private Object sorts;
        private Object createUserX;
        private Object dataType;
        private Object userId;
        private Object isGetValList;


        /**
         * Holds this attribute's values and is null when absent. Each value repeats akId and
         * akName, and nothing here keeps those in step with the parent.
         */
        private List<SkuAttrValue> valList;

        public String getAkId() {
            return akId;
        }

        public Object getAkIdList() {
            return akIdList;
        }

        public Object getAkNameEn() {
            return akNameEn;
        }

        public void setAkIdList(Object akIdList) {
            this.akIdList = akIdList;
        }

        public void setAkNameEn(Object akNameEn) {
            this.akNameEn = akNameEn;
        }

        public Object getAkType() {
            return akType;
        }

        public void setAkType(Object akType) {
            this.akType = akType;
        }

        public Object getSorts() {
            return sorts;
        }

        public void setSorts(Object sorts) {
            this.sorts = sorts;
        }

        public Object getDataType() {
            return dataType;
        }

        public void setDataType(Object dataType) {
            this.dataType = dataType;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getIsGetValList() {
            return isGetValList;
        }

        public void setIsGetValList(Object isGetValList) {
            this.isGetValList = isGetValList;
        }

        public Object getCatIdX() {
            return catIdX;
        }

        public String getAkName() {
            return akName;
        }

        public Object getAkValType() {
            return akValType;
        }

        public Object getIsSearch() {
            return isSearch;
        }

        public Object getIsNeed() {
            return isNeed;
        }

        public Object getIsMutil() {
            return isMutil;
        }

        public Object getCreateUserX() {
            return createUserX;
        }

        public List<SkuAttrValue> getValList() {
            return valList;
        }

        public void setAkId(String akId) {
            this.akId = akId;
        }

        public void setCatIdX(Object catIdX) {
            this.catIdX = catIdX;
        }

        public void setAkName(String akName) {
            this.akName = akName;
        }

        public void setAkValType(Object akValType) {
            this.akValType = akValType;
        }

        public void setIsSearch(Object isSearch) {
            this.isSearch = isSearch;
        }

        public void setIsNeed(Object isNeed) {
            this.isNeed = isNeed;
        }

        public void setIsMutil(Object isMutil) {
            this.isMutil = isMutil;
        }

        public void setCreateUserX(Object createUserX) {
            this.createUserX = createUserX;
        }

        /**
         * Stores the given list by reference, so later changes the caller makes to it show through
         * getValList.
         */
        public void setValList(List<SkuAttrValue> valList) {
            this.valList = valList;
        }


        /**
         * SkuAttrValue is one selectable value of a SkuAttr. avId, avName, akId and akName are
         * Strings; every other field is untyped.
         */
        public static class SkuAttrValue {
            private String avId;
            /**
             * avVal is Object here while ProductAttrListBean keeps avVal as a String, so a numeric
             * value here may read back as a Double.
             */
            private Object avVal;
            private String avName;
            private String akId;
            private String akName;
            /**
             * These annotations bind the JSON keys catId, proId and createUser to fields with an X
             * suffix. Renaming the Java fields does not affect parsing, but changing the
             * annotation values does.
             */
            @SerializedName("catId")
            private Object catIdX;
            @SerializedName("proId")
            private Object proIdX;
            private Object count;
            private Object skuId;
            @SerializedName("createUser")
            private Object createUserX;
            private Object avIdList;
            private Object avExplain;
            private Object attrImg;
            private Object previewImg;
            private Object dataType;
            private Object showType;
            private Object isSku;
            private Object sorts;
            /**
             * unitPrice is untyped here but an int on Sku. Under Gson a value of 25 arrives as
             * 25.0, so it needs ((Number) v).intValue() before being compared with a Sku
             * unitPrice.
             */
            private Object unitPrice;

            public String getAkId() {
                return akId;
            }

            public String getAkName() {
                return akName;
            }

            public Object getAttrImg() {
                return attrImg;
            }

            public void setAttrImg(Object attrImg) {
                this.attrImg = attrImg;
            }

            public Object getAvExplain() {
                return avExplain;
            }

            public void setAvExplain(Object avExplain) {
                this.avExplain = avExplain;
            }

            public String getAvId() {
                return avId;
            }

            public Object getAvIdList() {
                return avIdList;
            }

            public void setAvIdList(Object avIdList) {
                this.avIdList = avIdList;
            }

            public String getAvName() {
                return avName;
            }

            public Object getAvVal() {
                return avVal;
            }

            public Object getCatIdX() {
                return catIdX;
            }

            public Object getCount() {
                return count;
            }

            public Object getCreateUserX() {
                return createUserX;
            }

            public Object getDataType() {
                return dataType;
            }

            public void setDataType(Object dataType) {
                this.dataType = dataType;
            }

            public Object getIsSku() {
                return isSku;
            }

            public void setIsSku(Object isSku) {
                this.isSku = isSku;
            }

            public Object getPreviewImg() {
                return previewImg;
            }

            public void setPreviewImg(Object previewImg) {
                this.previewImg = previewImg;
            }

            public Object getProIdX() {
                return proIdX;
            }

            public Object getShowType() {
                return showType;
            }

            public void setShowType(Object showType) {
                this.showType = showType;
            }

            public Object getSkuId() {
                return skuId;
            }

            public Object getSorts() {
                return sorts;
            }

            public Object getUnitPrice() {
                return unitPrice;
            }

            public void setAkId(String akId) {
                this.akId = akId;
            }

            public void setAkName(String akName) {
                this.akName = akName;
            }

            public void setAvId(String avId) {
                this.avId = avId;
            }

            public void setAvName(String avName) {
                this.avName = avName;
            }

            public void setAvVal(Object avVal) {
                this.avVal = avVal;
            }

            public void setCatIdX(Object catIdX) {
                this.catIdX = catIdX;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public void setCreateUserX(Object createUserX) {
                this.createUserX = createUserX;
            }

            public void setProIdX(Object proIdX) {
                this.proIdX = proIdX;
            }

            public void setSkuId(Object skuId) {
                this.skuId = skuId;
            }

            public void setSorts(Object sorts) {
                this.sorts = sorts;
            }

            public void setUnitPrice(Object unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

    }

    /**
     * CustomItem is one customisation option on the product. akId and akName are Strings and
     * akSorts is an int, most other fields are Object, and the option's typed values sit in
     * cusList.
     */
    public static class CustomItem {
        private Object cusId;
        private Object proId;
        private String akId;
        private Object avId;
        private String akName;
        private Object avName;
        private Object smallImg;
        /**
         * akSorts defaults to 0, so an item that lacks it sorts as 0 wherever callers order by
         * this field.
         */
        private int akSorts;
        private Object avImgPath;
        private Object price;
        private Object avCusType;
        private Object showType;
        private Object explain;
        private Object akav;
        private Object attrValList;

        public Object getAttrValList() {
            return attrValList;
        }

        public void setAttrValList(Object attrValList) {
            this.attrValList = attrValList;
        }

        public Object getAkav() {
            return akav;
        }

        public void setAkav(Object akav) {
            this.akav = akav;
        }

        /**
         * isShow defaults to false and is read and written through isShow and setShow. Under Gson
         * the JSON key is still the field name isShow.
         */
        private boolean isShow;
        /**
         * The option's values live here; a null list means none were supplied.
         */
        private List<CustomItemValue> cusList;

        public String getAkId() {
            return akId;
        }

        public String getAkName() {
            return akName;
        }

        public int getAkSorts() {
            return akSorts;
        }

        public Object getAvId() {
            return avId;
        }

        public Object getAvName() {
            return avName;
        }

        public Object getAvImgPath() {
            return avImgPath;
        }

        public Object getAvCusType() {
            return avCusType;
        }

        public void setAvCusType(Object avCusType) {
            this.avCusType = avCusType;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public Object getCusId() {
            return cusId;
        }

        public List<CustomItemValue> getCusList() {
            return cusList;
        }

        public Object getExplain() {
            return explain;
        }

        public void setExplain(Object explain) {
            this.explain = explain;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getProId() {
            return proId;
        }

        public Object getShowType() {
            return showType;
        }

        public void setShowType(Object showType) {
            this.showType = showType;
        }

        public Object getSmallImg() {
            return smallImg;
        }

        public void setAkId(String akId) {
            this.akId = akId;
        }

        public void setAkName(String akName) {
            this.akName = akName;
        }

        public void setAkSorts(int akSorts) {
            this.akSorts = akSorts;
        }

        public void setAvId(Object avId) {
            this.avId = avId;
        }

        public void setAvImgPath(Object avImgPath) {
            this.avImgPath = avImgPath;
        }

        public void setAvName(Object avName) {
            this.avName = avName;
        }

        public void setCusId(Object cusId) {
            this.cusId = cusId;
        }

        public void setCusList(List<CustomItemValue> cusList) {
            this.cusList = cusList;
        }

        public void setProId(Object proId) {
            this.proId = proId;
        }

        public void setSmallImg(Object smallImg) {
            this.smallImg = smallImg;
        }

        /**
         * CustomItemValue repeats CustomItem's field names with concrete types: ids and names are
         * Strings, price is a double and showType is an int. The same JSON key can therefore need
         * different handling at the two levels.
         */
        public static class CustomItemValue {

            private String cusId;
            private String akId;
            private String avId;
            /**
             * cusList and attrValList are Object at this level, so they accept any shape and give
             * no typed access to nested entries.
             */
            private Object cusList;
            private String akName;
            private String avName;
            private String smallImg;
            private int akSorts;
            private String proId;
            private String avImgPath;
            /**
             * price is a double, so sums like 0.1 + 0.2 give 0.30000000000000004; round or use
             * BigDecimal before showing or comparing totals.
             */
            private double price;
            private String avCusType;
            private String akav;
            /**
             * showType is an int here but Object on CustomItem and DeepCustom; an absent value
             * reads as 0.
             */
            private int showType;
            private String explain;
            private Object attrValList;

            public Object getAttrValList() {
                return attrValList;
            }

            public void setAttrValList(Object attrValList) {
                this.attrValList = attrValList;
            }

            public String getAkav() {
                return akav;
            }

            public void setAkav(String akav) {
                this.akav = akav;
            }

            public String getAkId() {
                return akId;
            }

            public String getAkName() {
                return akName;
            }

            public int getAkSorts() {
                return akSorts;
            }

            public String getAvId() {
                return avId;
            }

            public String getAvName() {
                return avName;
            }

            public String getAvImgPath() {
                return avImgPath;
            }

            public String getAvCusType() {
                return avCusType;
            }

            public void setAvCusType(String avCusType) {
                this.avCusType = avCusType;
            }

            public String getCusId() {
                return cusId;
            }

            public Object getCusList() {
                return cusList;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProId() {
                return proId;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public String getSmallImg() {
                return smallImg;
            }

            public void setAkId(String akId) {
                this.akId = akId;
            }

            public void setAkName(String akName) {
                this.akName = akName;
            }

            public void setAkSorts(int akSorts) {
                this.akSorts = akSorts;
            }

            public void setAvId(String avId) {
                this.avId = avId;
            }

            public void setAvName(String avName) {
                this.avName = avName;
            }

            public void setAvImgPath(String avImgPath) {
                this.avImgPath = avImgPath;
            }

            public void setCusId(String cusId) {
                this.cusId = cusId;
            }

            public void setCusList(Object cusList) {
                this.cusList = cusList;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public void setSmallImg(String smallImg) {
                this.smallImg = smallImg;
            }
        }
    }

    /**
     * Sku is one purchasable variant. count and unitPrice are ints, skuId, proId, itemId, skuName
     * and skuStr are Strings, and the image and list fields are untyped.
     */
    public static class Sku {
        private String skuId;
        private String proId;
        private int count;
        private String itemId;
        private String skuName;
        private Object imgPath;
        /**
         * unitPrice is an int, so a fractional JSON price such as 19.9 cannot be stored here; Gson
         * throws on it rather than rounding.
         */
        private int unitPrice;
        private String skuStr;
        /**
         * Unlike the outer class's typed list, productAttrList on a Sku is Object, so its entries
         * are not converted into ProductAttrListBean.
         */
        private Object productAttrList;
        private Object addList;
        private Object skuImg;

        public Object getAddList() {
            return addList;
        }

        public void setAddList(Object addList) {
            this.addList = addList;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getProId() {
            return proId;
        }

        public int getCount() {
            return count;
        }

        /**
         * Accepts any int, including zero and negatives; no range is enforced here.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public Object getImgPath() {
            return imgPath;
        }

        public String getItemId() {
            return itemId;
        }

        public String getSkuName() {
            return skuName;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public Object getProductAttrList() {
            return productAttrList;
        }

        public void setProductAttrList(Object productAttrList) {
            this.productAttrList = productAttrList;
        }

        public String getSkuStr() {
            return skuStr;
        }

        public Object getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(Object skuImg) {
            this.skuImg = skuImg;
        }

        public void setImgPath(Object imgPath) {
            this.imgPath = imgPath;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuStr(String skuStr) {
            this.skuStr = skuStr;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    /**
     * As a static nested class that implements Serializable, this holds no reference to an outer
     * instance and can be written with Java serialization on its own. With no serialVersionUID
     * declared, the runtime derives one from the class shape, so adding, removing or retyping
     * fields makes earlier serialized copies unreadable.
     */
    public static class ProductAttrListBean implements Serializable {
        private String proAttrId;
        private String avId;
        private String akId;
        private String proId;
        /**
         * attrKey, attrValList and attrVal are Object, so whatever they hold must itself be
         * Serializable at write time, or writeObject throws NotSerializableException.
         */
        private Object attrKey;
        private String itemId;
        /**
         * isSku, akValType and attrType read as 0 when absent, the same as an explicit 0.
         */
        private int isSku;
        private String akName;
        private int akValType;
        private String skuId;
        private String avVal;
        private Object attrValList;
        private Object attrVal;
        private int attrType;

        public String getAkId() {
            return akId;
        }

        public String getAkName() {
            return akName;
        }

        public int getAkValType() {
            return akValType;
        }

        public Object getAttrKey() {
            return attrKey;
        }

        public int getAttrType() {
            return attrType;
        }

        public Object getAttrVal() {
            return attrVal;
        }

        public Object getAttrValList() {
            return attrValList;
        }

        public String getAvId() {
            return avId;
        }

        public String getAvVal() {
            return avVal;
        }

        public int getIsSku() {
            return isSku;
        }

        public String getItemId() {
            return itemId;
        }

        public String getProAttrId() {
            return proAttrId;
        }

        public String getProId() {
            return proId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setAkId(String akId) {
            this.akId = akId;
        }

        public void setAkName(String akName) {
            this.akName = akName;
        }

        public void setAkValType(int akValType) {
            this.akValType = akValType;
        }

        public void setAttrKey(Object attrKey) {
            this.attrKey = attrKey;
        }

        public void setAttrType(int attrType) {
            this.attrType = attrType;
        }

        public void setAttrVal(Object attrVal) {
            this.attrVal = attrVal;
        }

        public void setAttrValList(Object attrValList) {
            this.attrValList = attrValList;
        }

        public void setAvId(String avId) {
            this.avId = avId;
        }

        public void setAvVal(String avVal) {
            this.avVal = avVal;
        }

        public void setIsSku(int isSku) {
            this.isSku = isSku;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setProAttrId(String proAttrId) {
            this.proAttrId = proAttrId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

    }

    /**
     * DeepCustom is one node in a tree of custom entries; each node may carry child nodes in its
     * own deepCustomList.
     */
    public static class DeepCustom {

        private String proId;
        /**
         * akId is an int here but a String in the other nested types that have one, so lookups
         * across types need a conversion; a missing value reads as 0.
         */
        private int akId;
        private String akName;
        /**
         * attrVals is a List of Object, so under Gson each element keeps its raw JSON shape: an
         * object becomes a map and a number a Double.
         */
        private List<Object> attrVals;
        /**
         * baseCost and baseGirth are Strings here while the outer class keeps both as ints, and
         * inCost and inGirth are Object. A value moved between levels needs a parse, e.g. "30" to
         * 30.
         */
        private String baseCost;
        private String baseGirth;
        private Object inCost;
        private Object inGirth;
        private String preImgPath;
        private int costType;
        /**
         * dcCost is a double and costType an int that reads as 0 when absent; nothing here ties
         * one to the other.
         */
        private double dcCost;
        private String dcId;
        private Object dcName;
        private Object dcSize;
        private Object cusImgPath;
        private Object showType;
        private Object rimType;
        private String explain;
        private boolean isShow;
        /**
         * Parsed JSON always yields a finite tree here, but a list built in code could contain the
         * node itself, and a plain recursive walk would then never end.
         */
        private List<DeepCustom> deepCustomList;
        private Object avId;
        private String avName;

        public int getAkId() {
            return akId;
        }

        public String getAkName() {
            return akName;
        }

        public List<Object> getAttrVals() {
            return attrVals;
        }

        public Object getAvId() {
            return avId;
        }

        public String getAvName() {
            return avName;
        }

        public String getBaseCost() {
            return baseCost;
        }

        public String getBaseGirth() {
            return baseGirth;
        }

        public int getCostType() {
            return costType;
        }

        public Object getCusImgPath() {
            return cusImgPath;
        }

        public double getDcCost() {
            return dcCost;
        }

        public String getDcId() {
            return dcId;
        }

        public Object getDcName() {
            return dcName;
        }

        public Object getDcSize() {
            return dcSize;
        }

        public List<DeepCustom> getDeepCustomList() {
            return deepCustomList;
        }

        public String getExplain() {
            return explain;
        }

        public Object getInCost() {
            return inCost;
        }

        public Object getInGirth() {
            return inGirth;
        }

        public String getPreImgPath() {
            return preImgPath;
        }

        public String getProId() {
            return proId;
        }

        public Object getRimType() {
            return rimType;
        }

        public Object getShowType() {
            return showType;
        }

        /**
         * isShow defaults to false and is independent of showType.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setAkId(int akId) {
            this.akId = akId;
        }

        public void setAkName(String akName) {
            this.akName = akName;
        }

        public void setAttrVals(List<Object> attrVals) {
            this.attrVals = attrVals;
        }

        public void setAvId(Object avId) {
            this.avId = avId;
        }

        public void setAvName(String avName) {
            this.avName = avName;
        }

        public void setBaseCost(String baseCost) {
            this.baseCost = baseCost;
        }

        public void setBaseGirth(String baseGirth) {
            this.baseGirth = baseGirth;
        }

        public void setCostType(int costType) {
            this.costType = costType;
        }

        public void setCusImgPath(Object cusImgPath) {
            this.cusImgPath = cusImgPath;
        }

        public void setDcCost(double dcCost) {
            this.dcCost = dcCost;
        }

        public void setDcId(String dcId) {
            this.dcId = dcId;
        }

        public void setDcName(Object dcName) {
            this.dcName = dcName;
        }

        public void setDcSize(Object dcSize) {
            this.dcSize = dcSize;
        }

        public void setDeepCustomList(List<DeepCustom> deepCustomList) {
            this.deepCustomList = deepCustomList;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setInCost(Object inCost) {
            this.inCost = inCost;
        }

        public void setInGirth(Object inGirth) {
            this.inGirth = inGirth;
        }

        public void setPreImgPath(String preImgPath) {
            this.preImgPath = preImgPath;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setRimType(Object rimType) {
            this.rimType = rimType;
        }

        /**
         * Sets the flag read by isShow; Gson fills the field directly and does not call this
         * setter.
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        public void setShowType(Object showType) {
            this.showType = showType;
        }
    }

}
