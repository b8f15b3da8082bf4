/*
 * Two-method callback that splits a user center reply into success and error paths, each with an
 * action code.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 用户中心结果："0000"交给onRequestResult，其他交给onRequestError
 */
public interface UserCenterCallback {

    void onRequestResult(ReturnBean returnBean, String actionCode);

    void onRequestError(ReturnBean returnBean, String actionCode);
}
