// Stand-in for SwipyRefreshLayout: a layout around one list that reports a pull at the top or at
// the bottom of it and shows a progress bar while refreshing.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Watches both edges at once, unlike SwipyRefreshLayout, which pulls only at the edges chosen by
 * setDirection or its XML attribute.
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final ProgressBar progressBar;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY;
    /**
     * Edge being pulled in the current gesture, null while none.
     */
    private SwipyRefreshLayoutDirection direction;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
    }

    /**
     * The progress bar goes after the list so that it is drawn over it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progressBar.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /**
     * Gets the gesture once it is intercepted, or when the list does not take it. Releasing a
     * pull starts the refresh at the pulled edge.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Any drag past twice the touch slop refreshes on release, unlike SwipyRefreshLayout,
        // which animates its spinner during the drag and refreshes only once it is dragged far
        // enough.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction != null) {
            ((LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL
                    | (direction == SwipyRefreshLayoutDirection.TOP ? Gravity.TOP : Gravity.BOTTOM);
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh(direction);
            }
            direction = null;
        }
        return true;
    }

    /**
     * A drag down while the list can't scroll up is a TOP pull; a drag up while it can't scroll
     * down is a BOTTOM pull. Returns whether the gesture is a pull.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            startY = ev.getY();
            direction = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction == null && !refreshing) {
            float dy = ev.getY() - startY;
            if (dy > threshold && !getChildAt(0).canScrollVertically(-1)) {
                direction = SwipyRefreshLayoutDirection.TOP;
            } else if (dy < -threshold && !getChildAt(0).canScrollVertically(1)) {
                direction = SwipyRefreshLayoutDirection.BOTTOM;
            }
        }
        return direction != null;
    }
}
