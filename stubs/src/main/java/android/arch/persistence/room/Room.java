// Stand-in for Room's entry point (Room not served here): builds the generated <Database>_Impl over android.database.sqlite.
package android.arch.persistence.room;

import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;

public class Room {

    public static Builder databaseBuilder(Context context, Class<? extends RoomDatabase> databaseClass, String name) {
        // The name is not checked here; the library throws IllegalArgumentException on a null or
        // blank name.
        return new Builder(context, databaseClass, name);
    }

    public static class Builder {
        private final Context context;
        private final Class<? extends RoomDatabase> databaseClass;
        private final String name;

        Builder(Context context, Class<? extends RoomDatabase> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** This stand-in never checks the thread. */
        public Builder allowMainThreadQueries() {
            return this;
        }

        /** Makes the generated subclass and gives it its configuration. */
        public RoomDatabase build() {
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
