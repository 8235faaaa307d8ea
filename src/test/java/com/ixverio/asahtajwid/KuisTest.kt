/*
 * Drives Kuis under Robolectric, from the menu's start button through to Hasil, and checks what
 * each step shows. Which question appears at each step is read from generator.z after Kuis opens.
 * Each 1-based number minus one indexes Kuis's text arrays. The shared finishQuiz helper answers
 * against the key array, so the score Hasil receives follows from how many answers it gets wrong.
 */
package com.ixverio.asahtajwid

import android.media.MediaPlayer
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class KuisTest {

    @Test
    fun quizAsksTwentyQuestionsAndHandsTheScoreToHasil() {
        val menu = Robolectric.setupActivity(MenuUtama::class.java)
        menu.findViewById<ImageButton>(R.id.icMulai).performClick()
        assertTrue(menu.isFinishing)
        val kuis = opened(menu, Kuis::class.java)
        val counter = kuis.findViewById<TextView>(R.id.counter)
        val nomor = generator.z[0]
        assertEquals("SOAL KE : 1", counter.text.toString())
        // z holds 1-based question numbers while tsoals, tAs and tDs are 0-based, hence nomor - 1.
        assertEquals(kuis.tsoals[nomor - 1], kuis.findViewById<TextView>(R.id.Soal).text.toString())
        assertEquals(kuis.tAs[nomor - 1], kuis.findViewById<RadioButton>(R.id.A).text.toString())
        assertEquals(kuis.tDs[nomor - 1], kuis.findViewById<RadioButton>(R.id.D).text.toString())

        // With no option chosen, next only shows a toast and the counter stays at question 1.
        kuis.findViewById<Button>(R.id.next).performClick()
        assertEquals("jawaban belum dipilih", ShadowToast.getTextOfLatestToast())
        assertEquals("SOAL KE : 1", counter.text.toString())
        // Back is refused mid-quiz with a toast instead of finishing.
        kuis.onBackPressed()
        assertEquals("selesaikan semua soal dahulu", ShadowToast.getTextOfLatestToast())
        assertFalse(kuis.isFinishing)

        val hasil = finishQuiz(kuis, wrong = 3)
        assertTrue(kuis.isFinishing)
        // Hasil reads skor as an Int and benar and salah as Strings.
        val extras = hasil.intent.extras!!
        // Each of the 20 questions is worth 5 points: 3 wrong leaves 17 right, and 17 × 5 = 85.
        assertEquals(85, extras.get("skor"))
        assertEquals("17", extras.get("benar"))
        assertEquals("3", extras.get("salah"))
    }

    @Test
    fun audioQuestionShowsThePlayButtonThatPlaysItsClip() {
        // Every source gets a 600 ms duration and no preparation delay, so the shadow MediaPlayer
        // can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val clips = mapOf(1 to R.raw.iql1, 2 to R.raw.izh, 3 to R.raw.iql2)
        var kuis: Kuis
        // The order is random: start quizzes until an audio question comes before the last one.
        do kuis = Robolectric.setupActivity(Kuis::class.java) while (generator.z.take(19).none { it in clips })
        val play = kuis.findViewById<ImageButton>(R.id.dengarkan)
        val next = kuis.findViewById<Button>(R.id.next)
        var i = 0
        // Every question before the first audio one keeps the play button hidden; answering A is
        // enough to move on, since right or wrong is not checked here.
        while (generator.z[i] !in clips) {
            assertEquals(View.GONE, play.visibility)
            kuis.findViewById<RadioButton>(R.id.A).performClick()
            next.performClick()
            i++
        }
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        // Kuis's mp field is read by reflection, and its shadow records which raw resource it was
        // created from.
        val mp = ReflectionHelpers.getField<MediaPlayer>(kuis, "mp")
        assertTrue(mp.isPlaying)
        assertEquals(clips[generator.z[i]], shadowOf(mp).sourceResId)

        kuis.findViewById<RadioButton>(R.id.A).performClick()
        next.performClick()
        // The button follows the next question: it is visible only if that question has a clip
        // too.
        assertEquals(if (generator.z[i + 1] in clips) View.VISIBLE else View.GONE, play.visibility)
    }

    @Test
    fun eachQuizGetsANewOrderOfTwentyDifferentQuestions() {
        val drawn = mutableSetOf<Int>()
        var previous = listOf<Int>()
        // Consecutive draws must differ; the first comparison is against an empty list and passes
        // trivially.
        repeat(100) {
            generator.mcrng()
            val order = generator.z.toList()
            assertEquals(20, order.toSet().size)
            assertTrue(order.all { it in 1..28 })
            assertNotEquals(previous, order)
            drawn += order
            previous = order
        }
        // Every one of the 28 questions comes up.
        assertEquals(28, drawn.size)
    }
}
