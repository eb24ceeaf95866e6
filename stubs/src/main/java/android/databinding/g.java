// Stand-in for the data binding library's DataBindingUtil under its shortened name g (library not served here).
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class g extends DataBindingUtil {

    /** inflate */
    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent);
    }
}
