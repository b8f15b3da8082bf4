/*
 * Result callbacks: single-bean and list forms of errorCode_SUCCESS, errorCode_ERROR for failures,
 * and getContext; CallbackHandler calls only the single-bean form.
 */
package handler;

import android.content.Context;

import com.renlavel.intelligence.model.BaseBean;

import java.util.List;

/**
 * 接口请求结果回调
 */
public interface DataCallback {

    void errorCode_SUCCESS(BaseBean result, String tag);

    void errorCode_SUCCESS(List<BaseBean> list, String tag);

    void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag);

    Context getContext();
}
