/*
 * Robolectric tests of the winning page: the shown round and best times, the delayed confetti, the
 * next level and home buttons, and the interstitial ad's life cycle. page() commits millis and
 * level to "prefs" before building the activity, so the page reads them when it is created. The
 * best time stays in best_time_millis between pages built in one test. Delays are checked by
 * advancing the main looper's clock rather than by waiting.
 */
package com.lorlevex.differences

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.jinatonic.confetti.ConfettiView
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The winning page's times, confetti, buttons and interstitial. */
@RunWith(RobolectricTestRunner::class)
class WinningPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Pauses Robolectric's choreographer, so no animation frames run unless the looper is
        // advanced.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * The preferences must be written before the build, because setup creates the page and it
     * reads them then.
     */
    private fun page(millis: Long, level: Int = 1): winning_page {
        prefs.edit().putLong("millis", millis).putInt("level", level).commit()
        return Robolectric.buildActivity(winning_page::class.java).setup().get()
    }

    private fun texts(page: winning_page) = listOf(R.id.time_actual_text, R.id.best_time_actual_text)
        .map { page.findViewById<TextView>(it).text.toString() }

    @Test
    fun showsTheRoundAndKeepsTheBestTime() {
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, and as the first round it is also the
        // best.
        assertEquals(listOf("01:02:05", "01:02:05"), texts(page(3_725_000)))
        // 125,900 ms gives 2 min 5.9 s: the fraction is dropped and there is no hour part. It is
        // shorter, so it becomes the best time.
        assertEquals(listOf("02:05", "02:05"), texts(page(125_900)))
        // 200,000 ms is 3 min 20 s; it is longer, so the best time stays 02:05.
        assertEquals(listOf("03:20", "02:05"), texts(page(200_000)))
        assertEquals(125_900L, prefs.getLong("best_time_millis", 0))
    }

    @Test
    fun confettiFallsThreeAndAHalfSecondsAfterStart() {
        val container = page(1_000).findViewById<ViewGroup>(R.id.winning_page1)
        val children = container.childCount
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000))
        // After 3 s nothing has been added to the container.
        assertEquals(children, container.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        // By 4 s a ConfettiView has been appended after the original children.
        assertTrue(container.getChildAt(children) is ConfettiView)
    }

    @Test
    fun nextLevelAndHomeButtons() {
        val page = page(1_000, 7)
        page.findViewById<View>(R.id.new_game_button2).performClick()
        // The next level button stores the level after the current one, 7 to 8.
        assertEquals(8, prefs.getInt("level", 0))
        assertTrue(page.mediaPlayer.isPlaying)
        assertEquals(Level2::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)

        val home = page(1_000)
        home.findViewById<View>(R.id.home_button).performClick()
        assertTrue(home.mediaPlayer.isPlaying)
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun interstitialLoadsAndShowsWhenThePageCloses() {
        val controller = Robolectric.buildActivity(winning_page::class.java).setup()
        val page = controller.get()
        // Kept in a local, because the page drops its own reference once the ad is shown.
        val ad = page.interstitialAd!!
        assertTrue(ShadowLog.getLogsForTag("winning_page").any { it.msg == "onAdLoaded" })
        // Closing the page releases its media player and shows the loaded interstitial.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.mediaPlayer).state)
        assertTrue(ShadowLog.getLogsForTag("winning_page").any { it.msg == "Ad showed fullscreen content." })
        assertNull(page.interstitialAd)
        // An interstitial is shown once: showing it again reaches the page's callback as a failure.
        assertFalse(ShadowLog.getLogsForTag("winning_page").any { it.msg == "Ad failed to show." })
        // A second show of the same ad must reach the page's callback as a failure.
        ad.show(page)
        assertTrue(ShadowLog.getLogsForTag("winning_page").any { it.msg == "Ad failed to show." })
    }
}
