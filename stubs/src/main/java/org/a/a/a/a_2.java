// Stand-in for Anko's internals under their shortened name (Anko is not used here): starts an activity with extras.
package org.a.a.a;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class a_2 {
    private a_2() {
    }

    /** Starts {@code activity} with each pair as an extra (String, Int, Long, Boolean... values). */
    public static void b(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
        }
        context.startActivity(intent);
    }
}
