/*
 * Room table row holding a name and score; a null skorid lets Room generate the key on insert.
 */
package com.ixverio.asahtajwid.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "skorasah")
data class SkorAsah(
    @PrimaryKey(autoGenerate = true) val skorid: Int?,
    val nama: String,
    val skor: Int,
)
