// Stand-in for Koin 0.9's bean creation error under its shortened name (Koin 0.9 is not served).
package org.b.d;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
