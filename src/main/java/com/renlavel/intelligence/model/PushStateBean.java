/*
 * Holds one push setting: a push type name and its status text, stored as given with no check that
 * status is one of the expected values.
 */
package com.renlavel.intelligence.model;

/**
 * 推送开关：status为"1"打开，"0"关闭
 */
public class PushStateBean extends BaseBean {

    private String pushType;
    private String status;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
