// Stand-in for Room's RoomOpenHelper (Room not served here): creates the schema through the generated delegate and checks its identity hash on open.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.database.Cursor;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs no migrations. The library applies the configured migrations or, when none fits,
        // drops and recreates the tables or throws; this stub only checks the tables on disk
        // against the schema.
        delegate.validateMigration(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String stored = null;
        try (Cursor master = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (master.moveToFirst()) {
                try (Cursor hash = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
                    if (hash.moveToFirst()) {
                        stored = hash.getString(0);
                    }
                }
            }
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Database schema identity " + stored + " is not the expected "
                    + identityHash + ": the schema changed without a new version.");
        }
        delegate.onOpen(db);
    }

    /** The generated schema code. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);

        /** Throws IllegalStateException when the tables on disk differ from the schema. */
        protected abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
