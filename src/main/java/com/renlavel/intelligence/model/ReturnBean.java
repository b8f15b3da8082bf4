/*
 * Holds one API reply: errorCode, message and the result payload as raw text. The services compare
 * errorCode with CallbackHandler.SUCCESS_CODE, so a missing code counts as failure; the bean is
 * Parcelable through ReturnBeanCreator.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接口返回：errorCode为"0000"表示成功，result为数据（对象、列表或字符串的JSON）
 */
public class ReturnBean extends BaseBean implements Parcelable {

    String errorCode;
    String message;
    String result;

    public static final Parcelable.Creator CREATOR = new ReturnBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order errorCode, message, result; the reader must match it.
        dest.writeString(errorCode);
        dest.writeString(message);
        dest.writeString(result);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
