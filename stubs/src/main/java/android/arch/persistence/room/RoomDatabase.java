// Stand-in for Room's RoomDatabase (Room not served here): what the generated AppDatabase_Impl builds on.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    /** Callbacks told of creation and opening (none are added by this app). */
    protected List<Callback> mCallbacks;
    /** The open database, set by the generated onOpen. */
    protected volatile SupportSQLiteDatabase mDatabase;
    private SupportSQLiteOpenHelper openHelper;

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    /** Generated; not called here, as nothing in the app observes table changes. */
    protected abstract InvalidationTracker createInvalidationTracker();

    /** Called once by the builder. */
    public void init(DatabaseConfiguration config) {
        openHelper = createOpenHelper(config);
    }

    /** The helper that opens (creating or checking) the database file. */
    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /** Nothing observes table changes, so there is no tracker to start. */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
