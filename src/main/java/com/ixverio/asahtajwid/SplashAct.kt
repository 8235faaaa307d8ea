package com.ixverio.asahtajwid

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

class SplashAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        // The no-arg Handler posts to this thread's looper, so run() executes on the main thread
        // after 1000 ms.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val intent = Intent(applicationContext, MenuUtama::class.java)
                startActivity(intent)
                // Finishing keeps back from the menu from returning to the splash.
                finish()
                overridePendingTransition(R.layout.fade_in, R.layout.fade_out)
            }
        }, 1000)

    }
}
