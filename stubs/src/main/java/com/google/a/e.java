// Stand-in for Gson under its shortened name (com.google.gson.Gson is final): wraps one.
package com.google.a;

import com.google.gson.Gson;

public final class e {
    private final Gson gson = new Gson();

    /** The Gson this stands for. */
    public Gson a() {
        return gson;
    }
}
