/*
 * Room database holding only the score table, built once per process and shared; callers reach the
 * table through skorDao().
 */
package com.ixverio.asahtajwid.model

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing SkorAsah requires raising this version, since Room checks the stored schema against it.
 */
@Database(
    entities = [SkorAsah::class],
    version = 1,
    exportSchema = false
)
abstract class SkorAsahDatabase: RoomDatabase() {
    abstract fun skorDao(): SkorAsahDao
    companion object {
        /**
         * Volatile makes an instance written by one thread visible to threads checking INSTANCE.
         */
        @Volatile
        private var INSTANCE: SkorAsahDatabase? = null
        fun getDatabase(context: Context): SkorAsahDatabase {
            // Build the shared database once, on first use
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        SkorAsahDatabase::class.java, "skorasah_db"
                    ).build()
                }
            }

            return INSTANCE!!
        }
    }
}
