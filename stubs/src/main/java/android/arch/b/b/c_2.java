// Stand-in for Room's Room entry point (short name; Room not served here): builds the generated <Database>_Impl over android.database.sqlite.
package android.arch.b.b;

import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public class c_2 {

    /** databaseBuilder */
    public static Builder a(Context context, Class<? extends d_2> databaseClass, String name) {
        return new Builder(context, databaseClass, name);
    }

    public static class Builder {
        private final Context context;
        private final Class<? extends d_2> databaseClass;
        private final String name;

        Builder(Context context, Class<? extends d_2> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** allowMainThreadQueries: this stand-in never checks the thread. */
        public Builder a() {
            return this;
        }

        /** build: makes the generated subclass and gives it its configuration. */
        public d_2 b() {
            RoomDatabase database;
            try {
                database = (RoomDatabase) Class.forName(databaseClass.getName() + "_Impl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + databaseClass.getName() + "_Impl", e);
            }
            database.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory()));
            return database;
        }
    }
}
