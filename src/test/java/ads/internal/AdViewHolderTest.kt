/*
 * Checks how AdViewHolder passes its settings to an AdManagerService. Sizes set before a manager
 * is assigned are only remembered, and sizes set after reach manager.adSize, where a FLUID entry
 * takes over. The unit id is cached once a manager answers non-null, and listeners arrive wrapped
 * and are cleared by null. JUnit builds a new instance for each test, so manager and holder start
 * fresh every time.
 */
package ads.internal

import ads.LoadError
import android.widget.FrameLayout
import api.AdSize
import formats.AppEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad view holder forwards sizes, unit id and listeners to its manager. */
@RunWith(RobolectricTestRunner::class)
class AdViewHolderTest {
    private val manager = AdManagerService("unit", null)
    private val holder = AdViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 2)
    private val banner = AdSize(320, 50, "320x50_mb")

    /**
     * Flattens the manager's current size into name, width, height and fluid, so one assertEquals
     * compares all four.
     */
    private fun sent() = manager.adSize.let { listOf(it.name, it.width, it.height, it.fluid) }

    @Test
    fun sizesGoToTheManagerAndFluidWins() {
        holder.setAdSizes(banner, AdSize(300, 250, "300x250_as"))
        assertSame(banner, holder.getAdSize())
        holder.adManager = manager
        holder.setAdSizes(banner)
        assertEquals(listOf("320x50_mb", 320, 50, false), sent())
        // With FLUID anywhere in the list, the manager gets "fluid" at -3 by -4 even though banner
        // comes first, and getAdSize reports FLUID.
        holder.setAdSizes(banner, AdSize.FLUID)
        assertEquals(listOf("fluid", -3, -4, true), sent())
        assertEquals(AdSize.FLUID, holder.getAdSize())
        // Once adType is 1, a plain banner arrives with its fluid flag true.
        holder.adType = 1
        holder.setAdSizes(banner)
        assertEquals(listOf("320x50_mb", 320, 50, true), sent())
    }

    @Test
    fun adUnitIdIsCachedFromTheFirstNonNullAnswer() {
        // A manager answering null leaves nothing cached. The first non-null answer, "unit",
        // sticks even after the manager is swapped for one holding "other".
        holder.adManager = AdManagerService(null, null)
        assertNull(holder.getAdUnitId())
        holder.adManager = manager
        assertEquals("unit", holder.getAdUnitId())
        holder.adManager = AdManagerService("other", null)
        assertEquals("unit", holder.getAdUnitId())
    }

    @Test
    fun listenersReachTheManagerAndNullClearsThem() {
        holder.adManager = manager
        val listener = object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(error: LoadError) {}
        }
        val events = AppEventListener { _, _ -> }
        holder.setAdListener(listener)
        holder.setAppEventListener(events)
        // The manager holds wrappers: adListener exposes the original through listener, and
        // appEventListener is an AppEventListenerStub around events.
        assertSame(listener, manager.adListener.listener)
        assertSame(events, (manager.appEventListener as AppEventListenerStub).listener)
        holder.setAdListener(null)
        holder.setAppEventListener(null)
        assertNull(manager.adListener)
        assertNull(manager.appEventListener)
    }
}
