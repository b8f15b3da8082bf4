/*
 * Callback that delivers an advert request's ReturnBean along with the caller's tag.
 */
package callback;

import com.renlavel.intelligence.model.ReturnBean;

/**
 * 广告结果
 */
public interface AdvertListener {

    void onAdvertResult(ReturnBean bean, String tag);
}
