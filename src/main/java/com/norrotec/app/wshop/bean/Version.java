/*
 * Holds the server's answer about the newest app build: its version code, release notes, download
 * location and whether updating is compulsory.
 */
package com.norrotec.app.wshop.bean;

/**
 * The latest app version of /rest/version/get; fileName is the APK URL, updateType 1 forces
 * the update.
 */
public class Version {
    /**
     * A string, so comparing it with the installed version means parsing it first; as text "10"
     * orders before "9".
     */
    private String verCode;
    private String content;
    private String fileName;
    private int updateType;

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
