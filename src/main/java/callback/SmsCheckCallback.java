/*
 * Two-method callback that splits an SMS check reply into success and error paths, each with an
 * action code.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 短信验证码校验结果："0000"交给onRequestResult，其他交给onRequestError
 */
public interface SmsCheckCallback {

    void onRequestResult(ReturnBean returnBean, String actionCode);

    void onRequestError(ReturnBean returnBean, String actionCode);
}
