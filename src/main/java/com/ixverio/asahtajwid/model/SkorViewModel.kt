package com.ixverio.asahtajwid.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SkorViewModel() : ViewModel() {
    private val jawaRepo = SkorRepo()

    fun addDataIntoDB(word: SkorAsah) {
        // viewModelScope cancels this when the ViewModel is cleared, so an unfinished write may be
        // dropped.
        viewModelScope.launch {
            jawaRepo.addSkorIntoDB(word)
        }
    }

    fun deleteataFromDB(word: SkorAsah) {
        viewModelScope.launch {
            jawaRepo.deleteTranslatorFromDB(word)
        }
    }
}
