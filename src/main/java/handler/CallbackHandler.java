/*
 * Routes a ReturnBean to a DataCallback by error code: "0000" reaches errorCode_SUCCESS with the
 * whole bean, anything else reaches handleError. The Handler is bound to the main looper, but
 * these methods call the callback directly on the caller's thread and post nothing.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

import com.renlavel.intelligence.model.ReturnBean;

import listener.ReturnListener;

/**
 * 在主线程把ReturnBean分发给回调："0000"为成功，其他为失败
 */
public class CallbackHandler extends Handler {

    /**
     * The services use it for their own success checks too, so changing it changes their caching
     * and routing.
     */
    public static final String SUCCESS_CODE = "0000";

    private final DataCallback callback;

    public CallbackHandler(DataCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    /**
     * type为"single"：成功结果整体交给errorCode_SUCCESS(BaseBean, tag)
     */
    public void handleReturnBean(ReturnBean bean, String tag, String type) {
        // Constant-first comparison: a null error code goes to handleError instead of throwing.
        if (SUCCESS_CODE.equals(bean.getErrorCode())) {
            callback.errorCode_SUCCESS(bean, tag);
        } else {
            handleError(bean, tag);
        }
    }

    public void handleError(ReturnBean bean, String tag) {
        // The tag is passed as both requestCode and tag; a callback that also implements
        // ReturnListener is told a second time through errorCallBack with the same four values.
        callback.errorCode_ERROR(bean.getErrorCode(), bean.getMessage(), tag, tag);
        if (callback instanceof ReturnListener) {
            ((ReturnListener) callback).errorCallBack(bean.getErrorCode(), bean.getMessage(), tag, tag);
        }
    }
}
