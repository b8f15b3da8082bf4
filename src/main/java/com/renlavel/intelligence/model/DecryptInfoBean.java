/*
 * Holds one decrypt-page entry, filled by DecryptInfoProvider with a display title, a drawable
 * resource id as icon and a link. Nothing is checked; unset fields stay null or 0.
 */
package com.renlavel.intelligence.model;

/**
 * 解密入口：linkUrl为"information"时打开资讯页
 */
public class DecryptInfoBean extends BaseBean {

    private String title;
    private int icon;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
