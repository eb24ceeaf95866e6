// Stand-in for the Android Support ActivityCompat (published name; support library not served here): the same permission check as a_2.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat extends a_2 {

    public static int checkSelfPermission(Context context, String permission) {
        return b(context, permission);
    }
}
