// Stand-in for Koin 0.9's parameters under its shortened name (Koin 0.9 is not served): what a definition is made with.
package org.b.c.a;

import java.util.Map;

public final class d_2 {

    public d_2(Map<String, ?> values) {
    }
}
