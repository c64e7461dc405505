/*
 * Holds an ad's link and a nested enclosure whose path and name, joined, locate its image. Both
 * levels are plain fields with getters and setters.
 */
package com.norrotec.app.wshop.bean;

/**
 * An ad of /rest/ad/list: its image is adEnclosure.filePath + adEnclosure.fileName, url the
 * page it opens.
 */
public class Ad {
    private String url;
    /**
     * This is null until set, so building the image location needs a null check here before
     * reading filePath or fileName.
     */
    private AdEnclosure adEnclosure;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AdEnclosure getAdEnclosure() {
        return adEnclosure;
    }

    public void setAdEnclosure(AdEnclosure adEnclosure) {
        this.adEnclosure = adEnclosure;
    }

    public static class AdEnclosure {
        private String filePath;
        private String fileName;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
