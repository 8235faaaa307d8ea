/*
 * Lets UI code start score inserts and deletes without suspending: each call launches a coroutine
 * in viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.ixverio.asahtajwid.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SkorViewModel() : ViewModel() {
    private val skorRepo = SkorRepo()

    fun addDataIntoDB(skor: SkorAsah) {
        // Returns before the write finishes.
        viewModelScope.launch {
            skorRepo.addSkorIntoDB(skor)
        }
    }

    fun deleteataFromDB(skor: SkorAsah) {
        viewModelScope.launch {
            skorRepo.deleteSkorFromDB(skor)
        }
    }
}
