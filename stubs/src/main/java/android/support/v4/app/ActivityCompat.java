// Stand-in for the Android Support ActivityCompat (support library not served here): the platform's permission check.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
