/*
 * Callback that delivers the hot match ReturnBean along with the caller's tag.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 热门赛事结果
 */
public interface MatchLiveCallback {

    void onHotMatchResult(ReturnBean bean, String tag);
}
