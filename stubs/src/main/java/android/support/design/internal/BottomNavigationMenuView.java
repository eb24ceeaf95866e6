// Stand-in for the design library's BottomNavigationMenuView (library not served here): the row of item views of a BottomNavigationView.
package android.support.design.internal;

import android.content.Context;
import android.widget.LinearLayout;

public class BottomNavigationMenuView extends LinearLayout {
    /** Set through reflection by the app's disableShiftMode; the stand-in never shifts items. */
    private boolean mShiftingMode = true;

    public BottomNavigationMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
