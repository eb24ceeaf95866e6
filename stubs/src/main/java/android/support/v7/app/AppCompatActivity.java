// Stand-in for the Android Support AppCompatActivity (published name; support library not served here): the FragmentActivity stand-in k.
package android.support.v7.app;

import android.support.v4.app.k;

public class AppCompatActivity extends k {
}
