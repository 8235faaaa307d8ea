/*
 * Checks the app's entry path and the main menu's dialogs under Robolectric. The first test finds
 * the launcher activity through the manifest's launch intent rather than naming it. It then
 * advances the main looper's virtual clock to see the splash hand over to MenuUtama after one
 * second. The other two tests tap the info button and back and answer the dialogs they open. They
 * check the button's drawable, whether the menu finishes and whether the process was killed.
 */
package com.ixverio.asahtajwid

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuUtamaTest {

    /** The README's start: the launcher activity that the manifest names, then what it opens. */
    @Test
    fun appStartsAtSplashAndOpensMenuAfterOneSecond() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SkorApp)
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // activity is declared there.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        assertTrue(splash is SplashAct)
        val content = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("Asah Tajwid", content.text.toString())

        // Starting the activity took a few of the 1000 ms already.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        // At about 900 ms nothing has been started yet; the next 100 ms carries the clock past the
        // one-second mark.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(splash.isFinishing)
        // The splash sets a pending enter transition from this resource when it hands over to the
        // menu.
        assertEquals(R.layout.fade_in, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        val menu = opened(splash, MenuUtama::class.java)
        println("Started ${launcher.simpleName}; after 1 s it opened ${menu.javaClass.simpleName}.")
    }

    @Test
    fun infoShowsTheAppTextUntilOk() {
        val menu = Robolectric.setupActivity(MenuUtama::class.java)
        val info = menu.findViewById<ImageButton>(R.id.icInfo)
        info.performClick()
        // While the dialog is open the button shows info2; after OK it goes back to info.
        assertEquals(R.drawable.info2, shadowOf(info.background).createdFromResId)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("info", shadowOf(dialog).title)
        assertTrue(shadowOf(dialog).message.startsWith("Asah Tajwid membantu"))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's dismissal is posted to the main looper, so it must run before isShowing is
        // checked.
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(R.drawable.info, shadowOf(info.background).createdFromResId)
    }

    @Test
    fun backAsksBeforeEndingTheProcess() {
        val menu = Robolectric.setupActivity(MenuUtama::class.java)
        menu.onBackPressed()
        val tidak = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Yakin akan keluar aplikasi?", shadowOf(tidak).message)
        // The negative button only closes the dialog: the menu stays open and the process is not
        // killed.
        tidak.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(tidak.isShowing)
        assertFalse(menu.isFinishing)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        menu.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // ShadowProcess records the kill requested for the test's own pid instead of ending the
        // test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
