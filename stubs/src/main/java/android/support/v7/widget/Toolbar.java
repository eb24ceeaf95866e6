// Stand-in for the Android Support Toolbar (support library not served here): the platform android.widget.Toolbar, inflated from XML.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
