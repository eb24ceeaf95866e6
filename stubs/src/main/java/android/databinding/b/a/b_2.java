// Stand-in for the generated swipe-to-refresh callback under its shortened name b_2 (the data binding compiler doesn't run here).
package android.databinding.b.a;

import android.support.v4.widget.SwipeRefreshLayout;

/** Hands a refresh to the binding together with the id of the bound view. */
public class b_2 implements SwipeRefreshLayout.OnRefreshListener {
    private final a_2 listener;
    private final int sourceId;

    public b_2(a_2 listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener.a(sourceId);
    }

    public interface a_2 {
        void a(int sourceId);
    }
}
