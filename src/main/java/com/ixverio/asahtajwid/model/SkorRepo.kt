/*
 * Runs DAO writes on the IO dispatcher, so callers can start them from any coroutine, including
 * the main thread. The database is fetched from SkorApp.context when the repo is created.
 */
package com.ixverio.asahtajwid.model

import com.ixverio.asahtajwid.SkorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkorRepo {
    var database: SkorAsahDatabase = SkorAsahDatabase.getDatabase(SkorApp.context)

    suspend fun addSkorIntoDB(skor: SkorAsah) {
        withContext(Dispatchers.IO) {
            database.skorDao().addData(skor)
        }
    }

    /**
     * Room deletes by primary key, so skor needs its stored skorid.
     */
    suspend fun deleteSkorFromDB(skor: SkorAsah) {
        withContext(Dispatchers.IO) {
            database.skorDao().deleteData(skor)
        }
    }
}
