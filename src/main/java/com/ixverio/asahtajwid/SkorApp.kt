/*
 * Keeps the application context in a companion property at startup; reading it before onCreate
 * throws IllegalStateException.
 */
package com.ixverio.asahtajwid

import android.app.Application
import android.content.Context

import kotlin.properties.Delegates

class SkorApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        var context: Context by Delegates.notNull()
            private set
    }
}
