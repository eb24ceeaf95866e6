// Stand-in for Koin 0.9's "no or several definitions" error (Koin 0.9 is not served).
package org.koin.error;

public final class NoBeanDefFoundException extends RuntimeException {
    public NoBeanDefFoundException(String message) {
        super(message);
    }
}
