/*
 * Runs the main menu, which opens the quiz or score screen, shows an info dialog and asks before
 * quitting. Each button first swaps its background to a pressed drawable and then acts. The quiz
 * and score buttons close this menu and start the next screen. The info button keeps the menu open
 * and shows a dialog whose OK button restores the normal info drawable. Back shows a yes/no
 * dialog, and Yes kills the app's own process.
 */
package com.ixverio.asahtajwid

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.Window
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

class MenuUtama : AppCompatActivity() {
    private lateinit var icMulai: ImageButton
    lateinit var icInfo: ImageButton

    /**
     * Finishes the menu before starting the target, so the menu is not kept on the back stack and
     * the target screen must start a new menu to come back.
     */
    fun loading_menu(target: Class<*>) {
        val intent = Intent(this@MenuUtama, target)
        finish()
        startActivity(intent)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.l_menu_utama)

        soaldefault()

        icMulai = findViewById<ImageButton>(R.id.icMulai)
        val icSkor = findViewById<ImageButton>(R.id.icSkor)
        icInfo = findViewById<ImageButton>(R.id.icInfo)

        // start
        icMulai.setOnClickListener {
            icMulai.setBackgroundResource(R.drawable.mulai2)
            loading_menu(Kuis::class.java)
        }
        //score
        icSkor.setOnClickListener {
            icSkor.setBackgroundResource(R.drawable.hskor2)
            loading_menu(Skor::class.java)
        }
        //info
        icInfo.setOnClickListener {
            icInfo.setBackgroundResource(R.drawable.info2)
            info()
        }
    }


    /**
     * The dialog is not cancelable, so only Ya (end the process) or Tidak (just dismiss) can close
     * it.
     */
    private fun onCreateDialog(judul: String, pesan: String) {
        AlertDialog.Builder(this@MenuUtama)
                .setPositiveButton("Ya"
                ) { _, _ -> Process.killProcess(Process.myPid()) }
                .setNegativeButton("Tidak") { _, _ -> }
                .setTitle(judul).setMessage(pesan).setCancelable(false).create().show()
    }

    /**
     * Replaces the default back action, which would finish the menu, with the exit confirmation;
     * the dialog title is empty.
     */
    override fun onBackPressed() {
        onCreateDialog("", "Yakin akan keluar aplikasi?")
    }

    fun info() {
        detail("info", "Asah Tajwid membantu untuk mengasah kemampuan ilmu tajwid (ilmu tata cara membaca Al-Quran).Soal sebanyak 20 yang ambil secara acak.\n" +
                "\n" +
                "Fitur Aplikasi Asah Tajwid 1.0 :\n- Acak soal\n" +
                "- Update soal\n"+
                "\n" +
                "Developer : \n" +
                "Contoh Studio\n" +
                "\n" +
                "Email : \n" +
                "developer@studio.example\n")
    }

    /**
     * Setting OK's listener restores the info drawable changed on click, and OK is the only way to
     * close this dialog.
     */
    private fun detail(judul: String, pesan: String) {
        AlertDialog.Builder(this@MenuUtama)
                .setPositiveButton("OK"
                ) { _, _ ->
                    icInfo.setBackgroundResource(R.drawable.info)
                }
                .setTitle(judul).setMessage(pesan).setCancelable(false).create().show()
    }


    fun soaldefault() {
    }
}
