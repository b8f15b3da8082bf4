/*
 * Extra failure callback that CallbackHandler invokes when a DataCallback also implements this
 * interface.
 */
package listener;

/**
 * 接口请求失败回调
 */
public interface ReturnListener {

    void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag);
}
