/*
 * Stand-in for the maker's update SDK (com.quanmincai.update), which no registry serves: only the
 * members this app calls. The version-check answer: tag "0" means a newer package is at downloadUrl.
 */
package com.quanmincai.update;

public class UpdateResponse {

    private String tag;
    private String version;
    private String downloadUrl;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
