/*
 * Plain holder for one home-page item's title, content and link; every field starts null, setters
 * store values as given, and it is Serializable through BaseBean.
 */
package com.renlavel.intelligence.model;

/**
 * 首页资讯
 */
public class IndexInfoBean extends BaseBean {

    private String title;
    private String content;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
