/*
 * Receives one ReturnBean with its tag when a feedback submission finishes.
 */
package messaging;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 意见反馈提交结果
 */
public interface MessageServiceListener {

    void onResult(ReturnBean bean, String tag);
}
