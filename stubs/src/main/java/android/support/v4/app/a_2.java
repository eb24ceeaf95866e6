// Stand-in for the Android Support ContextCompat (short name; support library not served here): the platform's permission check.
package android.support.v4.app;

import android.content.Context;

public class a_2 {

    /** checkSelfPermission */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
