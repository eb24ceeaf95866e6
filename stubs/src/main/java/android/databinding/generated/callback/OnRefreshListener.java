// Stand-in for the swipe-to-refresh callback class the data binding compiler generates (its compiler doesn't run here).
package android.databinding.generated.callback;

import android.support.v4.widget.SwipeRefreshLayout;

/** Hands a refresh to the binding together with the id of the bound view. */
public class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Listener listener;
    private final int sourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener._internalCallbackOnRefresh(sourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
