// Stand-in for the Android Support AppCompatActivity (short name; support library not served here): toolbar, action bar and fragment manager from the platform.
package android.support.v7.app;

import android.support.v4.app.o;
import android.support.v7.widget.Toolbar;

/** Needs a NoActionBar theme, so that the toolbar can become the action bar. */
public class c_2 extends AppCompatActivity {

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: null when there is no action bar. */
    public ActionBar h() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** getSupportFragmentManager */
    public o g() {
        return new o(getFragmentManager());
    }
}
