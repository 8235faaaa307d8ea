/*
 * Runs a 20-question multiple-choice tajwid quiz and then hands the result to Hasil. Questions,
 * the four options and the answer letters sit in parallel arrays of 28 entries, picked through
 * generator.z[counter] as a 1-based index. tampilsoal fills the screen for the current counter,
 * pilih records the tapped letter in jawab, and the next button calls cek to score it before
 * counter moves on. Three audio questions also show a listen button and load a raw clip into the
 * one MediaPlayer the activity holds.
 */
package com.ixverio.asahtajwid

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.LoadAdError

class Kuis : AppCompatActivity(), MediaPlayer.OnCompletionListener {
    /**
     * Zero-based position in the round; it runs from 0 to 19 and is also the index into
     * generator.z.
     */
    var counter: Int = 0
    /**
     * benar and salah count correct and wrong answers and are sent to Hasil as strings.
     */
    var benar: Int = 0
    var salah: Int = 0
    /**
     * Chosen letter "A" to "D", or the marker "N" for no choice yet; the next button refuses to
     * advance while it is "N".
     */
    var jawab: String = "N"
    var baru: String = ""
    private var mp: MediaPlayer? = null
    /**
     * 0 when the shown question has no audio, otherwise 1, 2 or 3 for the clip loaded in
     * tampilsoal.
     */
    private var soalaudio: Int = 0
    var bSoal: TextView? = null
    var img: ImageButton? = null
    var RA: RadioButton? = null
    var RB: RadioButton? = null
    var RC: RadioButton? = null
    var RD: RadioButton? = null
    var RG: RadioGroup? = null
    var penghitung: TextView? = null
    var sd: SQLiteDatabase? = null
    var soal: String? = null
    var A: String? = null
    var B: String? = null
    var C: String? = null
    var D: String? = null
    var kunci: String? = null
    /**
     * Score, raised by 5 per correct answer, so a full round of 20 right answers gives 100.
     */
    var nilai: Int = 0
    lateinit var mAdView : AdView

    /**
     * Question texts; entry i lines up with entry i of tAs, tBs, tCs, tDs and tkuncis, so all five
     * arrays must stay the same length and order.
     */
    var tsoals = arrayOf(
            "Audio 1 \nDengarkan audio berikut! Terdapat hukum bacaan ?",
            "Audio 2 \nDengarkan audio berikut! Terdapat hukum bacaan ?",
            "Audio 3 \nDengarkan audio berikut! Terdapat hukum bacaan ?",
            "salah satu huruf bacaan ikhfa adalah ?",
            "salah satu huruf idgham bilaghunnah adalah ?",
            "setiap nun dan mim yang bertasydid disebut?",
            "(ba) \u0628 merupakan huruf bacaan?",
            "Terdapat hukum bacaan apa pada penggalan ayat ini...\n \u0644\u064E\u0646\u0652 \u0646\u064E\u0635\u0652\u0628\u0650\u0631\u064E",
            "nun sukun atau tanwin bertemu dengan huruf lam dan ra disebut?",
            "hukum mim sukun diantaranya?",
            "mim sukun bertemu ba dinamakan?",
            "Berapa panjang mad thabii?",
            "berapa panjang mad aridh lissukun?",
            "mad thabii bertemu huruf hamzah dalam satu kalimat disebut?",
            "mad farq ada berapa macam?",
            "huruf mad thabii adalah?",
            "hukum lam ada berapa macam?",
            "mad thabii bertemu hamzah dilain kalimat disebut?",
            "berapa panjang hukum bacaan mad iwadh?",
            "huruf alif lam qomariyah ada berapa?",
            "huruf alif lam syamsiyah ada berapa?",
            "cara membaca bacaan ghunnah adalah?",
            "cara membaca bacaan idzhar adalah?",
            "tajwid berarti?",
            "cara membaca ikhfa adalah dengan?",
            "hukum nun sukun dan tanwin ada berapa macam?",
            "Terdapat hukum bacaan apa pada penggalan ayat ini...\n \u0645\u0650\u0646\u0652 \u0631\u0651\u064E\u0628\u0651\u0650\u0643\u064F\u0645\u0652",
            "Terdapat hukum bacaan apa pada penggalan ayat ini...\n \u0645\u0650\u0646\u0652 \u0642\u064E\u0628\u0652\u0644\u0650\u0643\u064E"
    )

    /**
     * Option texts shown on radio buttons A to D; tBs, tCs and tDs below follow the same layout.
     */
    var tAs = arrayOf(
            "ikhfa",
            "mad shilah",
            "mad iwadh",
            "(ta) \u062A ",
            "(alif) \u0627 ",
            "ghunnah",
            "idgham",
            "iqlab",
            "iqlab",
            "idgham mitsli",
            "idzhar syafawi",
            "4 alif",
            "2 alif",
            "mad lin",
            "3 macam",
            "(alif) \u0627 ",
            "2 macam",
            "mad layyin",
            "2 alif",

            "15",
            "16",
            "dengung",
            "samar",
            "mengeraskan bacaan",
            "jelas",
            "2",
            "idgham bilaghunnah",
            "mad tamkin"
    )

    var tBs = arrayOf(
            "iqlab",
            "idgham bighunnah",
            "idgham bilaghunnah",
            "(ba) \u0628 ",
            "(lam) \u0644 ",
            "iqlab",
            "mad thabii",
            "izh-har",
            "idgham bighunnah",
            "mad thabii",
            "ikhfa syafawi",
            "2 alif",
            "3 alif",
            "mad iwadh",
            "5 macam",
            "(ya) \u064A ",
            "4 macam",
            "mad jaiz munfashil",
            "1 alif",

            "14",
            "15",
            "samar",
            "dengung",
            "memelankan bacaan",
            "samar",
            "3",
            "izh-har",
            "ikhfa"
    )
    var tCs = arrayOf(
            "ghunnah",
            "izh-har",
            "ikhfa syafawi",
            "(ya) \u064A",
            "(ba) \u0628",
            "idzhar",
            "iqlab",
            "idgham bighunnah",
            "idgham bilaghunnah",
            "idzhar",
            "idgham bighunnah",
            "3 alif",
            "1 alif",
            "mad wajib muttasil",
            "10 macam",
            "(wawu) \u0648",
            "5 macam",
            "mad aridh",
            "3 alif",

            "13",
            "13",
            "jelas",
            "panjang",
            "membaguskan atau membuat jadi bagus",
            "panjang",
            "4",
            "iqlab",
            "idgham bighunnah"
    )

    var tDs = arrayOf(
            "idgham mitsli",
            "mad tamkin",
            "iqlab",
            "(wawu) \u0648",
            "(ta) \u062A ",
            "ikhfa",
            "ikhfa",
            "idgham bilaghunnah",
            "ikhfa",
            "ghunnah",
            "idgham mitsli",
            "1 alif",
            "4 alif",
            "mad jaiz munfashil",
            "13 macam",
            "benar semua",
            "1 macam",
            "mad iwadh",
            "4 alif",

            "12",
            "12",
            "panjang",
            "jelas",
            "mendengungkan bacaan",
            "dengung",
            "5",
            "ikhfa syafawi",
            "idgham mitsli"
    )

    /**
     * Answer letter for each question, compared with jawab in cek; for example entry 0 is "B",
     * which marks tBs[0] ("iqlab") as correct for question 0.
     */
    var tkuncis = arrayOf("B", "C", "D", "A", "B", "A", "C", "C", "C", "A",
            "B", "D", "B", "C", "D", "D", "A", "B", "B", "A",
            "B", "A", "D", "C", "B", "D", "A", "B")

    /**
     * Sets up the banner ad, the views and the click handlers, then shows the first question.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.l_kuis)
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        mAdView.loadAd(AdRequest.Builder().build())

        mAdView.adListener= object : AdListener() {
            override fun onAdLoaded() {}

            override fun onAdFailedToLoad(adError: LoadAdError) {}

            override fun onAdOpened() {}

            // The banner loads a fresh ad after a click or a close, and the other callbacks do
            // nothing.
            override fun onAdClicked() {
                mAdView.loadAd(AdRequest.Builder().build())
            }

            override fun onAdImpression() {}

            override fun onAdClosed() {
                mAdView.loadAd(AdRequest.Builder().build())
            }
        }

        // Called before anything reads generator.urut or generator.z.
        generator.mcrng()
        try {
            penghitung = findViewById<TextView>(R.id.counter)
            bSoal = findViewById<TextView>(R.id.Soal)
            RG = findViewById<RadioGroup>(R.id.RGS)
            RA = findViewById<RadioButton>(R.id.A)
            RB = findViewById<RadioButton>(R.id.B)
            RC = findViewById<RadioButton>(R.id.C)
            RD = findViewById<RadioButton>(R.id.D)
            img = findViewById<ImageButton>(R.id.dengarkan)
            // This text is replaced by the question that tampilsoal shows a few lines below.
            bSoal!!.text = generator.urut
            val next = findViewById<Button>(R.id.next)
            penghitung!!.text = "SOAL KE : " + (counter + 1)
            // The listen button starts hidden; tampilsoal shows it only for audio questions.
            img!!.visibility = View.GONE
            img!!.setOnClickListener {
                mp!!.start()
            }

            tampilsoal()

            // Each press scores the current question, advances, and shows the next question, or
            // after the 20th opens Hasil.
            next.setOnClickListener(View.OnClickListener {
                if (jawab == "N") {
                    Toast.makeText(applicationContext, "jawaban belum dipilih", Toast.LENGTH_SHORT).show()
                    return@OnClickListener

                } else {
                    // cek must run before counter changes, because it looks up the key through the
                    // current counter.
                    cek()
                }
                // Hides the listen button again once an audio question has been answered.
                if (soalaudio == 1 || soalaudio == 2 || soalaudio == 3) {
                    img!!.visibility = View.GONE
                    soalaudio = 0
                }
                // a round has 20 questions, then the result screen is shown
                if (counter < 19) {
                    counter++
                    penghitung!!.text = "SOAL KE :" + (counter + 1)
                } else {
                    // At counter 19 the round is over: the score is sent as an Int, and the
                    // correct and wrong counts are sent as Strings, all in one Bundle.
                    val i = Intent(this@Kuis, Hasil::class.java)
                    val b = Bundle()
                    b.putInt("skor", nilai)
                    b.putString("benar", benar.toString())
                    b.putString("salah", salah.toString())
                    i.putExtras(b)
                    finish()
                    startActivity(i)

                }
                // Also runs after the last question, where counter stays 19 and that question is
                // drawn again behind the finishing activity.
                tampilsoal()
            })
            // Each radio button gets a click handler that writes its letter into jawab.
            pilih(RA)
            pilih(RB)
            pilih(RC)
            pilih(RD)

        } catch (e: Exception) {
        }

    }

    /**
     * Shows question generator.z[counter] - 1; for example a z value of 1 shows entry 0, the first
     * audio question.
     */
    fun tampilsoal() {

        // Clears the previous selection and resets jawab to "N", so an answer cannot carry over to
        // the next question.
        kosongkan()

        // Audio questions are found by their text prefix, and each prefix picks its own raw clip.
        if (tsoals[generator.z[counter] - 1].contains("Audio 1")) {
            img!!.visibility = View.VISIBLE
            soalaudio = 1
            loadMusik(R.raw.iql1)
        } else if (tsoals[generator.z[counter] - 1].contains("Audio 2")) {
            img!!.visibility = View.VISIBLE
            soalaudio = 2
            loadMusik(R.raw.izh)
        } else if (tsoals[generator.z[counter] - 1].contains("Audio 3")) {
            img!!.visibility = View.VISIBLE
            soalaudio = 3
            loadMusik(R.raw.iql2)
        }
        bSoal!!.text = tsoals[generator.z[counter] - 1]
        RA!!.text = tAs[generator.z[counter] - 1]
        RB!!.text = tBs[generator.z[counter] - 1]
        RC!!.text = tCs[generator.z[counter] - 1]
        RD!!.text = tDs[generator.z[counter] - 1]

        // Logs the answer letter of the shown question.
        Log.d("kuncine = ", tkuncis[generator.z[counter] - 1])

    }

    /**
     * Compares the tapped letter with the key of the question now shown and updates nilai, benar
     * and salah.
     */
    fun cek() {
        if (jawab == tkuncis[generator.z[counter] - 1]) {
            nilai += 5
            benar++
        } else {
            salah++
        }

    }

    /**
     * Maps the tapped button to its letter by comparing it with the four fields, so it must run
     * after RA to RD are found.
     */
    fun pilih(r: RadioButton?) {
        r!!.setOnClickListener {
            // RA only sets the letter here, while RB, RC and RD are also set checked explicitly.
            when (r) {
                RA -> jawab = "A"
            }
            if (r === RB) {
                RB!!.isChecked = true
                jawab = "B"
            }
            if (r === RC) {
                RC!!.isChecked = true
                jawab = "C"
            }
            if (r === RD) {
                RD!!.isChecked = true
                jawab = "D"
            }
        }

    }

    /**
     * super is not called, so the back key only shows a toast and the quiz stays open until the
     * last question.
     */
    override fun onBackPressed() {
        Toast.makeText(applicationContext, "selesaikan semua soal dahulu", Toast.LENGTH_SHORT).show()
    }

    /**
     * Unchecks all four options and resets jawab to the "N" marker.
     */
    fun kosongkan() {
        jawab = "N"
        RA!!.isChecked = false
        RB!!.isChecked = false
        RC!!.isChecked = false
        RD!!.isChecked = false
    }

    /**
     * Swaps the clip behind the listen button; failures are caught, leaving mp as whatever create
     * returned.
     */
    private fun loadMusik(nama: Int) {
        try {
            // Releases the old player first, so only one player holds native resources at a time.
            mp?.release()
            mp = MediaPlayer.create(this, nama)
            // MediaPlayer.create returns null when it fails, hence the safe calls here.
            mp?.setOnCompletionListener(this)
        } catch (e: Exception) {
        }

    }

    /**
     * Frees the player when the activity ends, including after finish() on the last question.
     */
    override fun onDestroy() {
        mp?.release()
        super.onDestroy()
    }

    /**
     * Does nothing, so after a clip ends the player stays completed, and the next start() from the
     * listen button plays from the beginning.
     */
    override fun onCompletion(player: MediaPlayer) {

    }


}
