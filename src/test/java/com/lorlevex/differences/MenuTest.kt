/*
 * Robolectric tests that walk the app from its launcher entry through the main menu and the
 * privacy policy screen, checking the activities each screen starts, the flags and animations they
 * use, and the "prefs" shared preferences they write. Each test builds real activities through
 * their lifecycle with menu() or Robolectric directly. State carries between activity builds in
 * one test through "prefs", where launch_times counts menu launches and level holds the chosen
 * picture's level. Posted work, such as dialog clicks and sound completion, only runs when a test
 * idles the main looper.
 */
package com.lorlevex.differences

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Introduction, launch counter and rating prompt, level choice, privacy policy. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read fetches the preferences again and sees commits made by the activities
     * or by the test.
     */
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }

    /**
     * Each call is a separate launch of the menu through create, start and resume, so each one
     * runs the menu's launch counting again.
     */
    private fun menu() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun tapOnIntroductionOpensMenuWithSlide() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher entry must be the introduction, not the menu.
        assertEquals(Introduction::class.java.name, launch.component!!.className)
        val intro = Robolectric.buildActivity(Introduction::class.java, launch).setup().get()
        // A move alone must not leave the introduction.
        intro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10f, 10f, 0))
        assertNull(shadowOf(intro).nextStartedActivity)

        // Only a touch down starts the menu, finishes the introduction and sets the pending
        // transition pair checked below.
        intro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertEquals(R.anim.slide_out_bottom, shadowOf(intro).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.slide_in_bottom, shadowOf(intro).pendingTransitionExitAnimationResourceId)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun everyFifthLaunchAsksForRating() {
        menu()
        // A first launch on empty preferences leaves the counter at 2 and shows no prompt.
        assertEquals(2, prefs.getInt("launch_times", 0))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // A stored 4 becomes 5 on the next launch, and that launch must show the rating prompt.
        prefs.edit().putInt("launch_times", 4).commit()
        val menu = menu()
        assertEquals(5, prefs.getInt("launch_times", 0))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.rate_dialog_title), shadowOf(dialog).title)
        assertEquals(app.getString(R.string.rate_dialog_message), shadowOf(dialog).message)
        assertEquals(app.getString(R.string.rate_dialog_cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        assertEquals(app.getString(R.string.rate_dialog_no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted, so the store intent is started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val store = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.lorlevex.differences", store.dataString)

        // A stored 9 becomes 10, another multiple of five, so the prompt appears again; its
        // neutral button must close it.
        prefs.edit().putInt("launch_times", 9).commit()
        menu()
        val later = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(later.isShowing)
    }

    @Test
    fun eachPictureStoresItsOwnLevelAndOpensIt() {
        val root = menu().findViewById<android.view.ViewGroup>(android.R.id.content)
        val ids = mutableListOf<Int>()
        fun collect(view: android.view.View) {
            // Only ImageViews whose resource entry name starts with "imageView_" count as level
            // pictures; the walk goes through every nested ViewGroup.
            if (view is ImageView && app.resources.getResourceEntryName(view.id).startsWith("imageView_")) ids.add(view.id)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val levels = ids.map { id ->
            val menu = menu()
            menu.findViewById<ImageView>(id).performClick()
            assertTrue(menu.mediaPlayer.isPlaying)
            assertEquals(Level2::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
            assertTrue(menu.isFinishing)
            prefs.getInt("level", 0)
        }
        // Sorting removes layout order, so the 52 pictures must map one to one onto levels 1 to
        // 52; a duplicate or a gap fails.
        assertEquals((1..52).toList(), levels.sorted())

        // The knock plays on past the menu's end and is released when it ends.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<ImageView>(ids[0]).performClick()
        // The menu is destroyed while the click's sound is still playing.
        controller.pause().stop().destroy()
        assertTrue(controller.get().mediaPlayer.isPlaying)
        // 200 ms is twice the 100 ms duration set in sounds(), so the sound completes and the
        // player is released.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mediaPlayer).state)
    }

    @Test
    fun privacyPolicyShowsItsTextAndBackOpensMenu() {
        val menu = menu()
        menu.findViewById<android.view.View>(R.id.Pri_Pol).performClick()
        val open = shadowOf(menu).nextStartedActivity
        assertEquals(Privacy_Policy::class.java.name, open.component!!.className)
        // Unlike a level picture, the policy opens on top of the menu and leaves it running.
        assertFalse(menu.isFinishing)

        val policy = Robolectric.buildActivity(Privacy_Policy::class.java, open).setup().get()
        val text = app.resources.openRawResource(R.raw.privacy_policy).bufferedReader().readText()
        // The policy text must equal the raw resource exactly.
        assertEquals(text, policy.findViewById<android.widget.TextView>(R.id.mylargeText1).text.toString())
        policy.onBackPressed()
        // The cast to Activity picks the activity overload of shadowOf.
        val back = shadowOf(policy as Activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Back returns to the menu below instead of stacking a new one on this screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, back.flags)
        // Leaving the policy by back must record a return time in SessionTracker.
        assertTrue(SessionTracker.lastReturnMillis > 0)
    }
}
