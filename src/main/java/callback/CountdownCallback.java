/*
 * Callback for a countdown's progress, tagged with an action code.
 */
package callback;

/**
 * 倒计时回调：sec为剩余秒数，结束时为-1
 */
public interface CountdownCallback {

    void onUpdateDownCountTime(long sec, String actionCode);
}
