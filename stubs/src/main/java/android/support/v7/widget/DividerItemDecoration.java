// Stand-in for the support DividerItemDecoration (support library not served here): draws nothing.
package android.support.v7.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
    }
}
