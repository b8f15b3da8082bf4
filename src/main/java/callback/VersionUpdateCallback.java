/*
 * Callback that delivers the version check ReturnBean along with the caller's tag.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 版本更新结果
 */
public interface VersionUpdateCallback {

    void onReturnBeanReceived(ReturnBean bean, String tag);
}
