// Stand-in for the support SwipeRefreshLayout (support library not served here): a FrameLayout whose downward pull starts a refresh.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Takes the gesture from the children once it has gone far enough down to be a pull. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // Intercepts even while the child can still scroll up, while the support layout starts a
        // pull only from the top.
        return isPull(event);
    }

    /** A pull released while not refreshing marks it refreshing and calls the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isPull(event) && !refreshing
                && listener != null) {
            setRefreshing(true);
            listener.onRefresh();
        }
        return true;
    }

    /** Down by at least 64 dp. */
    private boolean isPull(MotionEvent event) {
        return event.getY() - downY >= 64 * getResources().getDisplayMetrics().density;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
