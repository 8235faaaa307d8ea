/*
 * Shows a finished quiz's result from the launching intent's extras: the "skor" int, and the
 * "benar" and "salah" strings. The user can type a name, and saving stores it with the score as a
 * SkorAsah through SkorViewModel. After saving, a dialog asks whether to retry and opens either
 * Kuis or MenuUtama, finishing this screen.
 */
package com.ixverio.asahtajwid

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixverio.asahtajwid.model.SkorAsah
import com.ixverio.asahtajwid.model.SkorAsahDatabase
import com.ixverio.asahtajwid.model.SkorViewModel

class Hasil : AppCompatActivity() {
    var bundle: Bundle? = null
    private var btnsimpan: Button? = null
    private var nama: EditText? = null
    lateinit var database: SkorAsahDatabase
    private lateinit var skorViewModel: SkorViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.l_hasil)
        skorViewModel=ViewModelProvider(this).get(SkorViewModel::class.java)
        database=SkorAsahDatabase.getDatabase(this)
        nama = findViewById(R.id.edinput)
        btnsimpan = findViewById(R.id.btnsimpan)
        val vnilai = findViewById<TextView>(R.id.nilai)
        val vbenar = findViewById<TextView>(R.id.benar)
        val vsalah = findViewById<TextView>(R.id.salah)
        bundle = intent.extras
        // Needs the intent to carry extras, because the !! throws if there are none.
        vnilai.text = bundle!!.getInt("skor").toString()
        vbenar.text = bundle!!.getString("benar")
        vsalah.text = bundle!!.getString("salah")
        btnsimpan?.setOnClickListener {
            val name = nama?.text.toString()

            // Only a completely empty name is rejected, so a name of just spaces, such as "  "
            // with length 2, is saved.
            if (name.length==0) {
                Toast.makeText(applicationContext, "nama harus diisi", Toast.LENGTH_SHORT).show()
            } else {
                skorViewModel.addDataIntoDB(
                    SkorAsah(
                        null,
                        name,
                        bundle!!.getInt("skor")
                    )
                )
                dialogmain()

            }

        }

    }
    fun dialogmain() {
        val builder = AlertDialog.Builder(this)
        builder
            .setPositiveButton("Ya") { dialog, id ->
                val intent = Intent(this, Kuis::class.java)
                // Finishing first takes this result screen off the back stack, so coming back from
                // the next screen won't show it again.
                finish()
                startActivity(intent)
            }
            .setNegativeButton("Tidak") { dialog, id ->
                val intent = Intent(this, MenuUtama::class.java)
                finish()
                startActivity(intent)
            }
            .setTitle("MAIN")
            .setMessage("Mau coba lagi?")
            .setCancelable(false)
        // The dialog isn't cancelable, so only "Ya" or "Tidak" closes it.
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * The empty body ignores the back press, so this screen is left through the save-and-dialog
     * path.
     */
    override fun onBackPressed() {

    }
}
