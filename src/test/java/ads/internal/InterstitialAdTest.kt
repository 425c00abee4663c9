/*
 * Drives InterstitialAd through its manager. Construction fixes the unit id and the interstitial
 * size, and settings made before show reach the manager. The static load reports either a failure
 * message or the loaded ad to its callback.
 */
package ads.internal

import android.app.Activity
import ads.AdError
import ads.LoadError
import api.FullScreenContentCallback
import formats.InterstitialAdBase
import formats.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The interstitial's manager, its show, callback and immersive mode, and its load. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showCallbackAndImmersiveModeReachTheManager() {
        val ad = InterstitialAd<Any>(app, "unit")
        val m = ad.adManager as AdManagerService
        assertEquals(listOf("unit", "interstitial_mb"), listOf(m.adUnitId, m.adSize.name))
        val heard = mutableListOf<String>()
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowed() { heard += "showed" }
            override fun onAdDismissed() { heard += "dismissed" }
            override fun onAdFailedToShow(error: AdError) { heard += "failed" }
        })
        ad.setImmersiveMode(true)
        // The activity is only built, not created or resumed, and show still fires the callback.
        ad.show(Robolectric.buildActivity(Activity::class.java).get())
        assertTrue(m.immersiveMode)
        // Only showed and then dismissed are heard, in that order; onAdFailedToShow never runs.
        assertEquals(listOf("showed", "dismissed"), heard)
    }

    @Test
    fun loadRefusesAnEmptyUnitIdAndDeliversTheAdOtherwise() {
        val got = mutableListOf<Any>()
        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadError) { got += error.message }
            override fun onAdLoaded(ad: InterstitialAdBase) { got += ad }
        }
        // Both loads call back before returning, so got holds the failure message first and the ad
        // second.
        InterstitialAdBase.load(app, "", null, callback)
        InterstitialAdBase.load(app, "unit", null, callback)
        assertEquals("The ad unit id is empty.", got[0])
        assertEquals("unit", ((got[1] as InterstitialAd<*>).adManager as AdManagerService).adUnitId)
    }
}
