// Stand-in for Room's InvalidationTracker (Room not served here): named by the generated code; nothing in the app observes table changes.
package android.arch.persistence.room;

public class InvalidationTracker {

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
    }
}
