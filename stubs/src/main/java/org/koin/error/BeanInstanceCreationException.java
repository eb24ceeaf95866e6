// Stand-in for Koin 0.9's bean creation error (Koin 0.9 is not served).
package org.koin.error;

public final class BeanInstanceCreationException extends RuntimeException {
    public BeanInstanceCreationException(String message) {
        super(message);
    }
}
