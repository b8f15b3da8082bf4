/*
 * Callback that delivers the index information ReturnBean along with the caller's tag.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 首页资讯结果
 */
public interface InformationListener {

    void onIndexInfoResult(ReturnBean bean, String tag);
}
