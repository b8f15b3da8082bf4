/*
 * Vertical layout with a header at index 0 whose height follows a downward drag. Touches are
 * intercepted only when the drag exceeds touch slop and the content cannot scroll up; onTouchEvent
 * then sizes the header to half the drag and reports pull or release states. On lift, a header at
 * or past the trigger height starts refreshing, holds at that height and calls the listener until
 * refreshComplete is called; otherwise it collapses.
 */
package com.renlavel.intelligence.component.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新布局：头部在内容之上，内容滚到顶部后下拉超过触发距离松手即刷新
 */
public class SmoothRefreshLayout extends LinearLayout {

    /**
     * These states are passed to the header through RefreshHeader.onStateChanged.
     */
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_COMPLETE = 4;

    public interface OnRefreshListener {
        void onRefreshing();
    }

    /**
     * Implemented by a header view that wants to be told of state changes.
     */
    public interface RefreshHeader {
        void onStateChanged(int state);
    }

    private View headerView;
    private OnRefreshListener refreshListener;
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private boolean enableOverScroll;
    private boolean enableKeepRefreshView;
    private boolean disableWhenAnotherDirectionMove;
    /**
     * While this is true, the layout ignores drags until refreshComplete resets it.
     */
    private boolean refreshing;
    private final int touchSlop;
    /**
     * 60dp in pixels; for example, density 2 gives 120px.
     */
    private final int triggerHeight;
    private float downX;
    private float downY;
    /**
     * The current header height in pixels, compared against triggerHeight.
     */
    private int pullHeight;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            removeView(this.headerView);
        }
        this.headerView = headerView;
        // The header starts at zero height at index 0, so content() finds the content at index 1.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setDisableRefresh(boolean disableRefresh) {
        this.disableRefresh = disableRefresh;
    }

    public void setDisableLoadMore(boolean disableLoadMore) {
        this.disableLoadMore = disableLoadMore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /**
     * 为true时刷新结束后保留头部显示结果，直到下次下拉
     */
    public void setEnableKeepRefreshView(boolean enableKeepRefreshView) {
        this.enableKeepRefreshView = enableKeepRefreshView;
    }

    /**
     * 为true时横向滑动大于纵向时不触发下拉
     */
    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        this.disableWhenAnotherDirectionMove = disable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        notifyState(STATE_COMPLETE);
        // Keeping the header open leaves it at the trigger height, showing the completed state.
        setHeaderHeight(enableKeepRefreshView ? triggerHeight : 0);
    }

    private View content() {
        // Index 0 is the content when no header has been set.
        return getChildAt(headerView == null ? 0 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing || headerView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Recorded here because onTouchEvent's move handling measures from this point
                // after interception.
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                if (disableWhenAnotherDirectionMove && dx > Math.abs(dy)) {
                    return false;
                }
                View content = content();
                // A downward drag past slop is taken over only when the content is at its top, so
                // the content's own scrolling keeps priority.
                return dy > touchSlop && (content == null || !content.canScrollVertically(-1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing || headerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The header grows at half the finger distance. For example, a 250px drag gives
                // 125px, which is at least 120px, so the state becomes release.
                setHeaderHeight((int) Math.max(0, (ev.getY() - downY) / 2));
                notifyState(pullHeight >= triggerHeight ? STATE_RELEASE : STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like lift, so an interrupted gesture that is past the trigger
                // still starts a refresh.
                if (pullHeight >= triggerHeight) {
                    refreshing = true;
                    setHeaderHeight(triggerHeight);
                    notifyState(STATE_REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefreshing();
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setHeaderHeight(int height) {
        pullHeight = height;
        // The header must already have layout params, which setHeaderView guarantees.
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }

    private void notifyState(int state) {
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onStateChanged(state);
        }
    }
}
