package com.ixverio.asahtajwid

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs what is waiting on the main looper, as Android would between two taps. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for work that Room and the coroutines do on other threads, running the main looper meanwhile. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Opens the screen that [from] started last, as Android would, after checking which one it is. */
fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Answers the 20 questions of [kuis], the first [wrong] of them with an option other than the key. */
fun finishQuiz(kuis: Kuis, wrong: Int): Hasil {
    val options = mapOf("A" to R.id.A, "B" to R.id.B, "C" to R.id.C, "D" to R.id.D)
    for (i in 0 until 20) {
        val key = kuis.tkuncis[generator.z[i] - 1]
        val answer = if (i < wrong) options.keys.first { it != key } else key
        kuis.findViewById<RadioButton>(options.getValue(answer)).performClick()
        kuis.findViewById<Button>(R.id.next).performClick()
    }
    return opened(kuis, Hasil::class.java)
}
