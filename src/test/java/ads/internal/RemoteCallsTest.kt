/*
 * Calls four remote helpers in turn: a parceled app event, the overlay creator returning the
 * listener it was given, the MobileAdsSingleton defaults, and ContextBinderInitializer with a
 * working remote, a null remote or a remote without a context.
 */
package ads.internal

import api.RequestConfiguration
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import initialization.AdContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** App events, the overlay creator, the singleton and the initializer. */
@RunWith(RobolectricTestRunner::class)
class RemoteCallsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appEventTransactionReachesTheListener() {
        var heard: Pair<String, String>? = null
        val proxy = AppEventListenerProxy(AppEventListenerStub { name, info -> heard = name to info })
        // Code 1 carries the event name and then its info, and the listener receives them as that
        // pair.
        proxy.transactNoReturn(1, proxy.obtainParcel().apply { writeString("evt"); writeString("info") })
        assertEquals("evt" to "info", heard)
    }

    @Test
    fun overlayComesBackHoldingTheListener() {
        val listener = object : overlay.OverlayListener {}
        val overlay = AdOverlayCreatorProxy(AdOverlayCreatorService()).createOverlay(ObjectWrapper.wrap(listener))
        // The overlay comes back as a binder. asInterface and unwrap recover the
        // OverlayListenerWrapper, which must hold the very listener passed in.
        val wrapper = ObjectWrapper.unwrap<OverlayListenerWrapper>(IObjectWrapper.Stub.asInterface(overlay))
        assertSame(listener, wrapper.overlayListener)
    }

    @Test
    fun singletonIsOneInstanceWithTheDefaultConfiguration() {
        val ads = MobileAdsSingleton.getInstance()
        assertSame(ads, MobileAdsSingleton.getInstance())
        val c: RequestConfiguration = ads.requestConfiguration
        // The expected defaults are -1 for both treatment flags, no maximum rating and an empty
        // list of test device ids.
        assertEquals(listOf(-1, -1, null, emptyList<String>()), listOf(c.childDirectedTreatment, c.underAgeOfConsent, c.maxContentRating, c.testDeviceIds))
    }

    @Test
    fun initializerHandsTheRemoteAnAdContext() {
        val remote = RemoteInitializer(app)
        ContextBinderInitializer(remote)
        assertSame(app, ObjectWrapper.unwrap<AdContext>(remote.contextWrapper).baseContext)
    }

    @Test
    fun initializerLogsAFailingRemoteAndSkipsAMissingContext() {
        // With a null remote, the initializer logs a NullPointerException under tag Ads instead of
        // throwing. A remote built with a null context is left without a contextWrapper.
        ContextBinderInitializer(null)
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.throwable is NullPointerException })
        val remote = RemoteInitializer(null)
        ContextBinderInitializer(remote)
        assertNull(remote.contextWrapper)
    }
}
