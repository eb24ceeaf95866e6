// Stand-in for the click callback class the data binding compiler generates (its compiler doesn't run here).
package android.databinding.generated.callback;

import android.view.View;

/** Hands a click to the binding together with the id of the bound view. */
public class OnClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
