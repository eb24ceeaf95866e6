// Stand-in for Room's RoomDatabase (short name; Room not served here): the type the builder returns, extended by the published RoomDatabase.
package android.arch.b.b;

public abstract class d_2 {
}
