/*
 * Mutable, serializable data holder for one product image. imgId and proId identify the image and
 * its product, and the string fields hold paths for several renditions of the same picture. The
 * accessors only read or assign fields, with no checks or copying.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

public class ProductImage extends BaseEntity {

    /**
     * Fixed version id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4546858014084098809L;

    private Integer imgId;

    private Integer proId;

    private String filePath;

    /**
     * Boxed Long, so null can stand for a size that was never set.
     */
    private Long fileSize;

    private String oriImg;

    private String localImag;

    private String smallImg;

    private String bigImg;

    /**
     * The setter stores the caller's list itself, so later changes to that list show through here;
     * nothing in this class links it to imgId.
     */
    private List<Integer> imgIdList;

    public String getBigImg() {
        return bigImg;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Integer getImgId() {
        return imgId;
    }

    public List<Integer> getImgIdList() {
        return imgIdList;
    }

    public String getLocalImag() {
        return localImag;
    }

    public String getOriImg() {
        return oriImg;
    }

    public Integer getProId() {
        return proId;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public void setImgIdList(List<Integer> imgIdList) {
        this.imgIdList = imgIdList;
    }

    public void setLocalImag(String localImag) {
        this.localImag = localImag;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

}
