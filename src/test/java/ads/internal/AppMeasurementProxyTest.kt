/*
 * Sends parcels through RemoteProxy, AppMeasurementProxyImpl and AppMeasurementDelegate to a
 * MeasurementService. Results are read back from the service's recorded fields or from the reply
 * parcels. Each transaction code reads its arguments in a fixed order, so each call writes them in
 * that order. The first test covers registration through MeasurementManagerProxy, the second the
 * commands that change the service, and the third the queries and a refused code.
 */
package ads.internal

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.dynamic.ObjectWrapper
import delegate.AppMeasurementDelegate
import measurement.MeasurementService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Measurement calls travel by transaction code to the service and the replies come back. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class AppMeasurementProxyTest {
    /**
     * The second argument runs each task it is handed at once on the test thread, so the service
     * is up to date by the time transact returns.
     */
    private val service = MeasurementService("app.id") { it.run() }
    private val impl = AppMeasurementProxyImpl(AppMeasurementDelegate(service))
    private val proxy = RemoteProxy(impl, "com.google.android.gms.ads.measurement.IAppMeasurementProxy")
    private val bundle = Bundle().apply { putString("k", "v") }

    /**
     * Fills a fresh request parcel with write, sends it under code and returns the reply parcel
     * for the query test to read.
     */
    private fun call(code: Int, write: Parcel.() -> Unit = {}) = proxy.transact(code, proxy.obtainParcel().apply(write))
    /**
     * Goes through ParcelUtils, so a null bundle can be written too, as code 8 does.
     */
    private fun Parcel.bundle(b: Bundle?) = ParcelUtils.writeParcelable(this, b)
    private fun named(name: String) = Bundle().apply { putString("name", name) }

    @Test
    fun registerMeasurementSendsTheManagerAndTheProxy() {
        val manager = MeasurementManagerService()
        MeasurementManagerProxy(manager).registerMeasurement(ObjectWrapper.wrap("mgr"), impl)
        assertEquals("mgr", ObjectWrapper.unwrap<String>(manager.manager))
        assertSame(impl, manager.measurementProxy)
    }

    @Test
    fun commandCodesReachTheService() {
        val listener = Any()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        call(1) { bundle(bundle) }
        call(3) { writeString("o"); writeString("ev"); bundle(bundle) }
        call(4) { writeString("o"); writeString("lname"); writeStrongBinder(ObjectWrapper.wrap(listener).asBinder()) }
        call(7) { bundle(named("a")) }
        // Traced: code 7 stores property a and then b, and code 8 with origin o and name a must
        // leave only b, as the assertion on conditionalUserProperties expects.
        call(7) { bundle(named("b")) }
        call(8) { writeString("o"); writeString("a"); bundle(null) }
        call(13) { writeString("sv") }
        // The argument is sent as the string "false", and the service is expected to end up
        // holding the Boolean false.
        call(14) { writeString("false") }
        call(15) { writeStrongBinder(ObjectWrapper.wrap(activity).asBinder()); writeString("Screen"); writeString("Cls") }
        call(19) { bundle(bundle) }
        // single() fails unless exactly one item was recorded, so each command must reach the
        // service exactly once.
        assertEquals("v", service.actions.single().getString("k"))
        val event = service.events.single()
        assertEquals(listOf("o", "ev", "v"), listOf(event.getString("origin"), event.getString("name"), event.getBundle("params")!!.getString("k")))
        assertEquals(mapOf("lname" to listener), service.eventListeners)
        assertEquals(listOf("b"), service.conditionalUserProperties.map { it.getString("name") })
        assertEquals(listOf("sv", false, "Screen", "v"), listOf(service.stringValue, service.measurementEnabled, service.screenName, service.defaultParams.getString("k")))
    }

    @Test
    fun queryCodesCarryTheRepliesBackAndUnknownCodesAreRefused() {
        service.userProperties.putAll(mapOf("p1" to "x", "_i" to "y"))
        service.maxUserProperties = 7
        service.conditionalUserProperties += listOf(named("c1"), named("d"))
        service.screenName = "Screen"
        // Code 2 replies with the bundle it was sent and also records one action.
        assertEquals("v", ParcelUtils.readParcelable(call(2) { bundle(bundle) }, Bundle.CREATOR).getString("k"))
        assertEquals(1, service.actions.size)
        // Prefix "_" selects only the key "_i", leaving out "p1". Code 9 with prefix "c" likewise
        // keeps c1 and drops d.
        assertEquals(mapOf("_i" to "y"), call(5) { writeString("o"); writeString("_"); writeInt(1) }.readHashMap(null))
        assertEquals(7, call(6) { writeString("o") }.readInt())
        assertEquals(listOf("c1"), call(9) { writeString("o"); writeString("c") }.readArrayList(null)!!.map { (it as Bundle).getString("name") })
        // Pairs of codes return the same value: 10 and 16 return the app instance id, and 11 and
        // 18 return the id the service was built with.
        for (code in listOf(10, 16)) assertEquals(service.appInstanceId, call(code).readString())
        for (code in listOf(11, 18)) assertEquals("app.id", call(code).readString())
        assertEquals(1L, call(12).readLong())
        assertEquals("Screen", call(17).readString())
        // Calls impl directly so its Boolean result is visible; unknown code 20 is refused with
        // false.
        assertFalse(impl.transact(20, proxy.obtainParcel(), Parcel.obtain(), 0))
    }
}
