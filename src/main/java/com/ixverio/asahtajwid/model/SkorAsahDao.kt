/*
 * Room access to the score table: writes suspend, and reads come back as a Flow that emits again
 * whenever the table changes.
 */
package com.ixverio.asahtajwid.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SkorAsahDao {
    /**
     * If the inserted score carries a skorid already stored, its row is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addData(skor: SkorAsah)

    @Delete
    suspend fun deleteData(skor: SkorAsah)

    /**
     * Highest score comes first.
     */
    @Query("SELECT * FROM skorasah ORDER BY skor DESC")
    fun getSkor(): Flow<List<SkorAsah>>
}
