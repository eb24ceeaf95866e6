/*
 * Abstract Room database type that declares no DAOs or entities.
 */
package com.garbevan.voicerecorder.data.local.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
