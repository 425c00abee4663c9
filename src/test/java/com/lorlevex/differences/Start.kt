/*
 * Prints the introduction's view tree, taps it and prints the menu it opens, so a person can
 * inspect the screens in the Robolectric host. The activity to start is read from the manifest's
 * launcher intent, and the menu is built from the intent the introduction actually started. show()
 * hands each screen's content view to print(), which recurses depth first with two spaces more
 * indent per level.
 */
package com.lorlevex.differences

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Starts the app in its host the way the phone's launcher does, prints the introduction, taps it and
 * prints the main menu that opens. Not a test: it asserts nothing (see README).
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Without media info, loading the screens' sounds would fail in Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val intro = Robolectric.buildActivity(launcher, launch).setup().get()
        show(intro)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0)
        println("tap at (100, 100)")
        intro.dispatchTouchEvent(down)
        val next = shadowOf(intro).nextStartedActivity
        println("started ${next.component!!.shortClassName}; introduction finishing: ${intro.isFinishing}")
        // Building the menu from the started intent passes on anything the introduction put in it.
        show(Robolectric.buildActivity(MainActivity::class.java, next).setup().get())
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        print(activity.window.decorView.findViewById(android.R.id.content), "")
    }

    private fun print(view: View, indent: String) {
        // Views with no id (-1) or id 0 print "-" in place of a resource entry name.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else "-"
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // The drawable's shadow records the resource it was created from; 0 means it did not come
        // from a resource, and nothing is printed.
        val picture = (view as? ImageView)?.drawable?.let { shadowOf(it).createdFromResId }
            ?.takeIf { it != 0 }?.let { " shows " + view.resources.getResourceEntryName(it) } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text$picture")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
        }
    }
}
