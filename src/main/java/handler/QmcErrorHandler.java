/*
 * Common failure path for screens: closes any progress dialog set on it, lets
 * DialogUtils.handleErrorCode deal with shared codes such as an expired login, and otherwise shows
 * errorMessage as an error toast.
 */
package handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.renlavel.intelligence.component.ToastUtils;

import util.DialogUtils;

/**
 * 公共错误处理：关闭进度框，处理公共错误码，其余提示错误信息
 */
public class QmcErrorHandler {

    @Inject
    private Context mContext;

    private ProgressDialog progressDialog;

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Replaces the injected context; the dialog check and toast use whichever was set last.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void handleError(String errorCode, String errorMessage, String requestCode, String tag) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // Short-circuit: when the code is handled, including the login-expired toast, no second
        // toast is shown; a null or empty message shows nothing.
        if (!DialogUtils.handleErrorCode(mContext, errorCode, errorMessage) && !TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showErrorToast(mContext, errorMessage);
        }
    }
}
