/*
 * Keeps the AppDatabase passed to the constructor in a final field.
 */
package com.garbevan.voicerecorder.data.local.db;

public final class DatabaseHolder {
    private final AppDatabase database;

    public DatabaseHolder(AppDatabase database) {
        this.database = database;
    }
}
