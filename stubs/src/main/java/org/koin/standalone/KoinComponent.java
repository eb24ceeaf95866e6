// Stand-in for Koin 0.9's KoinComponent (Koin 0.9 is not served).
package org.koin.standalone;

public interface KoinComponent {
}
