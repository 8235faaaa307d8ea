package com.ixverio.asahtajwid.model

import com.ixverio.asahtajwid.SkorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkorRepo {
    var database: SkorAsahDatabase = SkorAsahDatabase.getDatabase(SkorApp.context)

    suspend fun addSkorIntoDB(word: SkorAsah) {
        // Moves the DAO call to the IO dispatcher so main-thread callers do not block.
        withContext(Dispatchers.IO) {
            database.skorDao().addData(word)
        }
    }

    /**
     * Room deletes by primary key, so word needs its stored skorid.
     */
    suspend fun deleteTranslatorFromDB(word: SkorAsah) {
        withContext(Dispatchers.IO) {
            database.skorDao().deleteData(word)
        }
    }
}
