/*
 * Checks, through their public constructors and CREATORs, the version string built from a major
 * and minor number and that z7 and z_2 read back from a parcel what they wrote.
 */
package u2

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The version name and the safe-parcel round trips of z7 and z_2. */
@RunWith(RobolectricTestRunner::class)
class SafeParcelsTest {
    @Test
    fun versionNameEndsInTheDebugFlag() {
        // The third argument decides the last digit: true gives 0 and false gives 1.
        assertEquals("afma-sdk-a-v20.3.0", z7(20, 3, true, false, false).j)
        assertEquals("afma-sdk-a-v20.3.1", z7(20, 3, false, false, false).j)
    }

    @Test
    fun fieldsSurviveAParcelRoundTrip() {
        val p = Parcel.obtain()
        z7("afma-sdk-a-v20.3.0", 20, 3, false, true).writeToParcel(p, 0)
        z_2(42).writeToParcel(p, 0)
        // Both objects share one parcel and are read back in the order they were written.
        p.setDataPosition(0)
        val z = z7.CREATOR.createFromParcel(p)
        assertEquals(listOf("afma-sdk-a-v20.3.0", 20, 3, false, true), listOf(z.j, z.k, z.l, z.m, z.n))
        assertEquals(42, z_2.CREATOR.createFromParcel(p).j)
        // The end position must equal the data size, so each CREATOR reads exactly what was
        // written, no more and no less.
        assertEquals(p.dataSize(), p.dataPosition())
        p.recycle()
    }
}
