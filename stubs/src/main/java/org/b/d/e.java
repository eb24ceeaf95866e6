// Stand-in for Koin 0.9's "no or several definitions" error under its shortened name (Koin 0.9 is not served).
package org.b.d;

public final class e extends RuntimeException {
    public e(String message) {
        super(message);
    }
}
