/*
 * Tests saving a quiz score from Hasil into the Room database, listing the scores on Skor and
 * deleting a row through SkorViewModel. Database writes and the list's updates finish off the main
 * thread. The helpers therefore poll with waitFor while running the main looper. rows() reads the
 * table directly and serves as the reference each screen is compared to. Skor shows names and
 * scores in two newline-separated TextViews whose lines match up row by row.
 */
package com.ixverio.asahtajwid

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixverio.asahtajwid.model.SkorAsah
import com.ixverio.asahtajwid.model.SkorAsahDatabase
import com.ixverio.asahtajwid.model.SkorViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SkorTest {

    /**
     * first() takes the DAO flow's first emission, the current table, and runBlocking holds the
     * test thread until it arrives.
     */
    private fun rows(): List<SkorAsah> = runBlocking {
        SkorAsahDatabase.getDatabase(RuntimeEnvironment.getApplication()).skorDao().getSkor().first()
    }

    /** Plays a quiz to Hasil, the first [wrong] answers wrong. */
    private fun quiz(wrong: Int) = finishQuiz(Robolectric.setupActivity(Kuis::class.java), wrong)

    /** Saves [name] on [hasil] and returns the "Mau coba lagi?" dialog that follows. */
    private fun save(hasil: Hasil, name: String): AlertDialog {
        hasil.findViewById<EditText>(R.id.edinput).setText(name)
        hasil.findViewById<Button>(R.id.btnsimpan).performClick()
        // The insert is asynchronous, so the dialog is fetched only once the new row can be read
        // back.
        waitFor { rows().any { it.nama == name } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** Opens Skor from the menu's button and waits for its list. */
    private fun openSkor(menu: MenuUtama): Skor {
        menu.findViewById<ImageButton>(R.id.icSkor).performClick()
        val skor = opened(menu, Skor::class.java)
        // Each line ends in a newline, so text.lines() has one trailing empty entry. For example,
        // 3 rows give 4 lines, and the list counts as complete once its lines outnumber the rows.
        waitFor { skor.findViewById<TextView>(R.id.nilainilai).text.lines().size > rows().size }
        return skor
    }

    /**
     * dropLast(1) removes that trailing empty entry, leaving one item per row in each column.
     */
    private fun Skor.column(id: Int) = findViewById<TextView>(id).text.lines().dropLast(1)

    @Test
    fun simpanNeedsANameThenStoresTheScoreAndOffersANewQuiz() {
        val hasil = quiz(wrong = 1)
        assertEquals("95", hasil.findViewById<TextView>(R.id.nilai).text.toString())
        assertEquals("19", hasil.findViewById<TextView>(R.id.benar).text.toString())
        assertEquals("1", hasil.findViewById<TextView>(R.id.salah).text.toString())
        val before = rows().size
        hasil.findViewById<Button>(R.id.btnsimpan).performClick()
        // An empty name is rejected with a toast; after the looper runs, the row count is still
        // unchanged.
        assertEquals("nama harus diisi", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals(before, rows().size)

        val dialog = save(hasil, "Ahmad")
        assertEquals(95, rows().first { it.nama == "Ahmad" }.skor)
        assertEquals("Mau coba lagi?", shadowOf(dialog).message)
        // While the dialog is showing, back does not finish Hasil.
        hasil.onBackPressed()
        assertFalse(hasil.isFinishing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(hasil.isFinishing)
        opened(hasil, Kuis::class.java)
    }

    @Test
    fun skorListsEverySavedScoreHighestFirst() {
        save(quiz(wrong = 2), "Budi")
        val hasil = quiz(wrong = 0)
        // The negative button makes Hasil start MenuUtama, which is opened next to reach Skor.
        save(hasil, "Citra").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val skor = openSkor(opened(hasil, MenuUtama::class.java))
        val nama = skor.column(R.id.nilainama)
        val nilai = skor.column(R.id.nilainilai)
        assertEquals(rows().size, nama.size)
        assertEquals(nilai.map { it.toInt() }.sortedDescending(), nilai.map { it.toInt() })
        // 0 wrong gives 100 and 2 wrong gives 90, so Citra must come before Budi.
        assertEquals("100", nilai[nama.indexOf("Citra")])
        assertEquals("90", nilai[nama.indexOf("Budi")])
        assertTrue(nama.indexOf("Citra") < nama.indexOf("Budi"))

        skor.onBackPressed()
        assertTrue(skor.isFinishing)
        val menu = opened(skor, MenuUtama::class.java)

        // Once the list is left and destroyed, a new score reaches only the list opened after it.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(skor)
        // The row is added straight through the DAO, with no screen involved.
        runBlocking { SkorAsahDatabase.getDatabase(skor).skorDao().addData(SkorAsah(null, "Fajar", 80)) }
        assertTrue("Fajar" in openSkor(menu).column(R.id.nilainama))
        // The names held by the destroyed Skor are not updated with the new row.
        assertFalse("Fajar" in skor.tnama)
    }

    @Test
    fun deleteataFromDBRemovesThatRow() {
        save(quiz(wrong = 4), "Dewi")
        save(quiz(wrong = 5), "Eka")
        val dewi = rows().first { it.nama == "Dewi" }
        // The delete finishes off the test thread, so the check waits until the row's skorid is
        // gone; Eka's row must still be there afterwards.
        SkorViewModel().deleteataFromDB(dewi)
        waitFor { rows().none { it.skorid == dewi.skorid } }
        assertTrue(rows().any { it.nama == "Eka" })
        val nama = openSkor(Robolectric.setupActivity(MenuUtama::class.java)).column(R.id.nilainama)
        assertFalse("Dewi" in nama)
        assertTrue("Eka" in nama)
    }
}
