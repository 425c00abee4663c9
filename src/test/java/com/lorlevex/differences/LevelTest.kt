/*
 * Plays Level2 and Level1 under Robolectric by seeding the "prefs" file with level and Music.
 * Touch events are fed with chosen timestamps, and the main looper's clock is advanced by hand.
 * Stars show progress, the players' states show the sound, and the started intents show which
 * screen comes next. The zoom tests pause the Choreographer and step frames with the clock, count
 * queued frame callbacks through reflection, and compare pixels drawn with native graphics.
 */
package com.lorlevex.differences

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Playing a level, zoom and pan, leaving, settings popup, how to play, Level1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the preferences again from the same file the activities read.
     */
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Every player reports a 600,000 ms length and no preparation delay, so a sound plays until
     * the clock has advanced ten minutes.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }

    /**
     * Moves the paused main looper's clock forward by millis and runs everything due in that span;
     * SystemClock.uptimeMillis moves with it.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Builds a single-pointer event. down and at default to now, and drags pass an earlier down
     * with later at values.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float, down: Long = SystemClock.uptimeMillis(), at: Long = down) =
        view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))

    /** A tap far enough in time from the last one not to count as a double tap. */
    private fun tap(view: View, x: Float, y: Float) {
        // 400 ms is longer than the platform's 300 ms double-tap timeout.
        idle(400)
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
    }

    /**
     * commit writes synchronously before the activity is built, so its create step reads the
     * chosen level and Music setting.
     */
    private fun level2(level: Int, music: Boolean = true): Level2 {
        prefs.edit().putInt("level", level).putBoolean("Music", music).commit()
        return Robolectric.buildActivity(Level2::class.java).setup().get()
    }

    /**
     * A star counts as lit when its drawable was made from star_18dp.
     */
    private fun lit(star: ImageButton) = shadowOf(star.drawable).createdFromResId == R.drawable.star_18dp

    /**
     * The image matrix's nine values; MSCALE_X and MTRANS_X give the zoom and the horizontal
     * shift.
     */
    private fun values(view: ImageView) = FloatArray(9).also { view.imageMatrix.getValues(it) }

    @Test
    fun fiveFindsWinTheLevel() {
        val level = level2(12)
        assertEquals("Level 12", level.findViewById<TextView>(R.id.dp_text).text)
        assertEquals(R.drawable.red_kitchen, shadowOf(level.f_b_top.drawable).createdFromResId)
        assertEquals(R.drawable.red_kitchen_diff, shadowOf(level.f_b_bottom.drawable).createdFromResId)
        assertTrue(level.theme_play.isPlaying)

        val top = level.f_b_top
        val x = top.width / 2f
        val y = top.height / 2f
        tap(top, 5f, 5f)
        assertFalse(lit(level.star1))
        tap(top, x, y)
        assertTrue(lit(level.star1))
        assertTrue(level.bubblePlayer.isPlaying)
        // A tap inside a found spot's circle (radius 40) finds nothing new.
        tap(level.f_b_bottom, x + 20, y + 20)
        // The offset (20, 20) is √800 ≈ 28.3 px from the centre spot, and taps on the bottom
        // picture test the same spots.
        assertFalse(lit(level.star2))
        // The next three spots lie 40 px left of, right of and above the centre, and light star2,
        // star3 and star4 in turn.
        for ((i, d) in listOf(-40f to 0f, 40f to 0f, 0f to -40f).withIndex()) {
            tap(top, x + d.first, y + d.second)
            assertTrue(lit(listOf(level.star2, level.star3, level.star4)[i]))
        }
        // Four finds do not end the level. The fifth, 40 px below the centre, saves the time under
        // millis, stops the theme and opens winning_page.
        assertFalse(level.isFinishing)
        tap(top, x, y + 40)
        assertTrue(lit(level.star5))
        assertEquals(level.elapsedTime, prefs.getLong("millis", -1))
        assertFalse(level.theme_play.isPlaying)
        assertEquals(winning_page::class.java.name, shadowOf(level).nextStartedActivity.component!!.className)
        assertTrue(level.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["com.lorlevex.differences"])
    fun timerCountsOnlyWhileTheLevelIsShown() {
        val controller = Robolectric.buildActivity(Level2::class.java).setup()
        val timer = controller.get().findViewById<TextView>(R.id.timer)
        // The timer shows minutes and seconds padded by spaces. 65,600 ms reads 01:05 because the
        // 600 ms remainder is dropped.
        assertEquals(" 00:00 ", timer.text)
        idle(65_600)
        assertEquals(" 01:05 ", timer.text)
        val shown = controller.get().elapsedTime
        // Paused time is not counted: 30 s paused and then 1 s shown must add about 1,000 ms,
        // within 500 ms.
        controller.pause()
        idle(30_000)
        controller.resume()
        idle(1_000)
        assertEquals(shown + 1_000.0, controller.get().elapsedTime.toDouble(), 500.0)
    }

    @Test
    fun musicOffKeepsTheThemeSilent() {
        val controller = Robolectric.buildActivity(Level2::class.java)
        // Music is switched off after the controller is built but before setup runs the activity's
        // create step. A later pause and resume must not start the theme either.
        prefs.edit().putBoolean("Music", false).commit()
        val level = controller.setup().get()
        controller.pause().resume()
        assertFalse(level.theme_play.isPlaying)
    }

    /**
     * Two 20 ms taps 100 ms apart, after a 400 ms gap so the first tap does not pair with an
     * earlier one.
     */
    private fun doubleTap(view: View, x: Float, y: Float) {
        idle(400)
        val first = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, first)
        touch(view, MotionEvent.ACTION_UP, x, y, first, first + 20)
        touch(view, MotionEvent.ACTION_DOWN, x, y, first + 100)
        touch(view, MotionEvent.ACTION_UP, x, y, first + 100, first + 120)
    }

    /** Two fingers on a horizontal line through (x, y), [span] apart. */
    private fun fingers(view: View, action: Int, down: Long, at: Long, x: Float, y: Float, span: Float) {
        // DOWN and UP carry the first finger only, and other actions carry both. Finger i sits at
        // x + span·(i − 0.5), so span 200 places the fingers at x − 100 and x + 100.
        val count = if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) 1 else 2
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { this.x = x + span * (it - 0.5f); this.y = y; pressure = 1f; size = 1f } }
        view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Frame callbacks waiting in the Choreographer's animation queue (SDK 35's own fields). */
    private fun queuedFrameCallbacks(): Int {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Index 1 of mCallbackQueues is the animation queue. Its callbacks form a list from mHead
        // through next, which generateSequence walks until null, so an empty queue counts 0.
        val queue = (Choreographer.getInstance().field("mCallbackQueues") as Array<*>)[1]!!
        return generateSequence(queue.field("mHead")) { it.field("next") }.count()
    }

    /** Steps frame by frame; an animation must post one callback a frame and end on its own. */
    private fun runFrames() {
        // 60 frames of 17 ms cover about one second. At most one callback may wait after each
        // frame, and none may remain at the end.
        repeat(60) {
            idle(17)
            assertTrue(queuedFrameCallbacks() <= 1)
        }
        assertEquals(0, queuedFrameCallbacks())
    }

    /** Opens the level with its frames stepped by the test, laid out. */
    private fun levelFrameByFrame(level: Int): Level2 {
        ShadowChoreographer.setPaused(true)
        return level2(level).also { idle(100) }
    }

    private fun differingPixels(a: View, b: View): Int {
        // Draws each view into an ARGB bitmap of its own size and counts the positions whose
        // colours differ. Both views must be the same size, since zip stops at the shorter array.
        fun pixels(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).let {
            view.draw(Canvas(it))
            IntArray(view.width * view.height).also { p -> it.getPixels(p, 0, view.width, 0, 0, view.width, view.height) }
        }
        return pixels(a).zip(pixels(b)).count { (p, q) -> p != q }
    }

    @Test
    @Config(instrumentedPackages = ["com.lorlevex.differences"])
    fun zoomAndPanMoveBothPicturesAsTheFingersDo() {
        val level = levelFrameByFrame(3)
        val top = level.f_b_top
        val bottom = level.f_b_bottom
        // A double tap zooms to 1.75×, and both pictures get the same matrix.
        doubleTap(top, 5f, 5f)
        runFrames()
        assertEquals(1.75f, values(top)[Matrix.MSCALE_X], 0.001f)
        assertEquals(values(top).toList(), values(bottom).toList())

        idle(400)
        val x = values(top)[Matrix.MTRANS_X]
        val start = SystemClock.uptimeMillis()
        // Five moves of 10 px to the left must shift the translation by exactly 50, so the picture
        // follows the finger one to one.
        touch(top, MotionEvent.ACTION_DOWN, 200f, 20f, start)
        for (step in 1..5) touch(top, MotionEvent.ACTION_MOVE, 200f - 10 * step, 20f, start, start + 10L * step)
        val dragged = values(top)[Matrix.MTRANS_X]
        assertEquals(x - 50, dragged, 0.01f)
        // After the lift the picture keeps sliding left, so the translation ends below its dragged
        // value once the animation stops.
        touch(top, MotionEvent.ACTION_UP, 150f, 20f, start, start + 60)
        runFrames()
        assertTrue(values(top)[Matrix.MTRANS_X] < dragged)
        assertEquals(values(top).toList(), values(bottom).toList())

        // The pinch begins once the fingers have moved apart by more than the slop (240 px here);
        // from then on both pictures scale by the fingers' ratio around the point between them.
        idle(400)
        val down = SystemClock.uptimeMillis()
        val cx = top.width / 2f
        val cy = top.height / 2f
        fingers(top, MotionEvent.ACTION_DOWN, down, down, cx, cy, 200f)
        // 1 shl 8 puts pointer index 1 into the action's index bits, marking the second finger
        // going down.
        fingers(top, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), down, down + 5, cx, cy, 200f)
        fingers(top, MotionEvent.ACTION_MOVE, down, down + 10, cx, cy, 240f)
        val before = values(top)
        fingers(top, MotionEvent.ACTION_MOVE, down, down + 20, cx, cy, 264f)
        val after = values(top)
        // Spans 240 then 264 give a ratio of 1.1. Scaling about cx maps a translation t to cx + (t
        // − cx)·1.1, which keeps the point under cx fixed.
        assertEquals(1.1f, after[Matrix.MSCALE_X] / before[Matrix.MSCALE_X], 0.001f)
        assertEquals(cx + (before[Matrix.MTRANS_X] - cx) * 1.1f, after[Matrix.MTRANS_X], 0.01f)
        assertEquals(values(top).toList(), values(bottom).toList())
    }

    @Test
    @Config(instrumentedPackages = ["com.lorlevex.differences"])
    fun aFindWhileZoomedKeepsTheZoomAndBothPictures() {
        val level = levelFrameByFrame(12)
        val top = level.f_b_top
        val bottom = level.f_b_bottom
        // The number of differing pixels at scale 1 is the baseline checked at the end.
        val differing = differingPixels(top, bottom)
        doubleTap(top, 5f, 5f)
        runFrames()
        val zoom = values(top)
        // The middle of the picture differs; (5, 5) does not.
        tap(top, top.width / 2f * zoom[Matrix.MSCALE_X] + zoom[Matrix.MTRANS_X], top.height / 2f * zoom[Matrix.MSCALE_Y] + zoom[Matrix.MTRANS_Y])
        assertTrue(lit(level.star1))
        assertEquals(zoom.toList(), values(top).toList())
        tap(top, 5f, 5f)
        assertFalse(lit(level.star2))

        // Further double taps step the zoom from 1.75 to 3 and then back to 1, keeping both
        // pictures in step.
        doubleTap(top, 5f, 5f)
        runFrames()
        assertEquals(3f, values(top)[Matrix.MSCALE_X], 0.001f)
        doubleTap(top, 5f, 5f)
        runFrames()
        assertEquals(1f, values(top)[Matrix.MSCALE_X], 0.001f)
        assertEquals(values(top).toList(), values(bottom).toList())
        // Back at scale 1, the differing count must be within 20% of the baseline, and no double
        // tap may count as a find.
        assertEquals(differing.toDouble(), differingPixels(top, bottom).toDouble(), differing * 0.2)
        assertFalse(lit(level.star2))
    }

    @Test
    fun backButtonLeavesForTheMenu() {
        prefs.edit().putInt("level", 5).putBoolean("Music", true).commit()
        val controller = Robolectric.buildActivity(Level2::class.java).setup()
        val level = controller.get()
        level.findViewById<View>(R.id.back1).performClick()
        // Leaving plays the bubble sound and stops the theme as MainActivity is started.
        assertTrue(level.bubblePlayer.isPlaying)
        assertFalse(level.theme_play.isPlaying)
        assertEquals(MainActivity::class.java.name, shadowOf(level).nextStartedActivity.component!!.className)
        assertTrue(level.isFinishing)

        // The bubble plays on past the screen's end, and then both players are released.
        controller.pause().stop().destroy()
        // Destroying the activity does not stop the bubble. After the 600,000 ms length set in the
        // media info, both players end up in the END state.
        assertTrue(level.bubblePlayer.isPlaying)
        idle(600_000)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(level.bubblePlayer).state)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(level.theme_play).state)
    }

    @Test
    fun settingsPopupSwitchesMusicAndOpensHowToPlay() {
        val level = level2(5)
        level.findViewById<View>(R.id.settings).performClick()
        assertTrue(level.popupWindow!!.isShowing)
        // Tapping the picture while the popup shows closes it.
        tap(level.f_b_top, 5f, 5f)
        assertFalse(level.popupWindow!!.isShowing)

        level.findViewById<View>(R.id.settings).performClick()
        val music = level.layout_settings.findViewById<Switch>(R.id.music_switch)
        // The switch writes Music at once and stops or restarts the theme to match.
        music.isChecked = false
        assertFalse(prefs.getBoolean("Music", true))
        assertFalse(level.theme_play.isPlaying)
        music.isChecked = true
        assertTrue(prefs.getBoolean("Music", false))
        assertTrue(level.theme_play.isPlaying)

        level.layout_settings.findViewById<View>(R.id.how_to_text).performClick()
        assertFalse(level.popupWindow!!.isShowing)
        val howTo = shadowOf(level).nextStartedActivity
        assertEquals(How_To_Play::class.java.name, howTo.component!!.className)
        assertTrue(level.isFinishing)

        // Starts How_To_Play with the intent the level sent; its back button leads to Level2.
        val page = Robolectric.buildActivity(How_To_Play::class.java, howTo).setup().get()
        page.findViewById<View>(R.id.back1).performClick()
        assertEquals(Level2::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun level1CountsFindsOnEitherPictureAndBackOpensMenu() {
        prefs.edit().putInt("level", 3).commit()
        val controller = Robolectric.buildActivity(Level1::class.java).setup()
        val level = controller.get()
        val top = level.findViewById<ImageView>(R.id.flower_butterfly_top)
        val bottom = level.findViewById<ImageView>(R.id.flower_butterfly_bottom)
        assertEquals(R.drawable.cones_flowers_self, shadowOf(top.drawable).createdFromResId)
        assertEquals("Level 3", level.findViewById<TextView>(R.id.dp_text).text)
        val x = top.width / 2f
        val y = top.height / 2f
        tap(top, 3f, 3f)
        assertFalse(lit(level.star1))
        tap(top, x, y)
        // A tap inside a found spot's circle (radius 40) finds nothing new.
        tap(bottom, x - 15, y)
        // (x − 15, y) is 15 px from the found centre, inside its circle, while (x − 45, y) is a
        // new spot found from the bottom picture.
        assertFalse(lit(level.star2))
        tap(bottom, x - 45, y)
        assertTrue(lit(level.star2))
        // The remaining spots lie 45 px right, above and below the centre, and are found from
        // whichever picture is tapped.
        tap(top, x + 45, y)
        tap(bottom, x, y - 45)
        assertTrue(lit(level.star4))
        tap(top, x, y + 45)
        assertTrue(lit(level.star5))
        assertEquals(winning_page::class.java.name, shadowOf(level).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
        // After destroy, no timer tick may stay queued on the level's handler.
        assertFalse(level.handler.hasCallbacks(level.timerTick))

        // A fresh Level1 shows that the back button opens MainActivity.
        val again = Robolectric.buildActivity(Level1::class.java).setup().get()
        again.findViewById<View>(R.id.back1).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
