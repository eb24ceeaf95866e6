// Stand-in for Koin 0.9's KoinComponent under its shortened name (Koin 0.9 is not served).
package org.b.f;

public interface a_2 {
}
