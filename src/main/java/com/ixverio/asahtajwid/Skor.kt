/*
 * Shows saved names and scores in two side-by-side text columns. A coroutine on the IO dispatcher
 * collects the score list from the database. On each emission it rebuilds both newline-joined
 * strings in the same row order, so line n of each column belongs to the same entry. It posts them
 * to the UI thread, and onDestroy cancels the collector.
 */
package com.ixverio.asahtajwid

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ixverio.asahtajwid.model.SkorAsahDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class Skor : AppCompatActivity() {
    lateinit var database: SkorAsahDatabase
    internal var tnama = ""
    internal var tnilai = ""
    var gabung = ""
    private var skorJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skor)
        database = SkorAsahDatabase.getDatabase(this)

        val nama = findViewById<TextView>(R.id.nilainama)
        val nilai = findViewById<TextView>(R.id.nilainilai)


        skorJob = CoroutineScope(Dispatchers.IO).launch{
            database.skorDao().getSkor().collect {
                // Each emission is the whole list again, so the columns start empty.
                tnama = ""
                tnilai = ""
                // Rows (A,80) and (B,90) give tnama "A\nB\n" and tnilai "80\n90\n". The views are
                // set after each row, and an empty list posts nothing, so the old text stays.
                for (skorAsah in it){
                    tnama += "${skorAsah.nama}\n"
                    tnilai += "${skorAsah.skor}\n"
                    this@Skor.runOnUiThread {
                        nama.text = tnama
                        nilai.text = tnilai
                    }
                }
            }
        }


    }

    /**
     * The list's Flow never completes, so its collector is cancelled with the screen.
     */
    override fun onDestroy() {
        skorJob?.cancel()
        super.onDestroy()
    }

    /**
     * The menu finished itself when it opened this screen, so Back starts a new menu instead of
     * returning to one.
     */
    override fun onBackPressed() {
        val intent = Intent(this@Skor, MenuUtama::class.java)
        finish()
        startActivity(intent)
    }
}
