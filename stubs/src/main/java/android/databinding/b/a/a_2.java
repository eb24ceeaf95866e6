// Stand-in for the generated click callback under its shortened name a_2 (the data binding compiler doesn't run here).
package android.databinding.b.a;

import android.databinding.generated.callback.OnClickListener;
import android.view.View;

public class a_2 extends OnClickListener {

    public a_2(a_3 listener, int sourceId) {
        super(listener, sourceId);
    }

    /** OnClickListener.Listener with its method under the short name. */
    public interface a_3 extends OnClickListener.Listener {
        void a(int sourceId, View view);

        @Override
        default void _internalCallbackOnClick(int sourceId, View view) {
            a(sourceId, view);
        }
    }
}
