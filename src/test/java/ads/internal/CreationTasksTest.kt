/*
 * Builds ad managers through each creation task's remote, local and fallback paths, and through
 * the creator proxy. Each test checks the unit id and size that reach the AdManagerService. The
 * offline-utils loader differs: only its remote path yields anything.
 */
package ads.internal

import android.os.IBinder
import api.AdSize
import com.google.android.gms.dynamic.ObjectWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The creation tasks' remote, local and fallback paths, and the creator proxy. */
@RunWith(RobolectricTestRunner::class)
class CreationTasksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val factory = MobileAdsComponents.INSTANCE.adManagerFactory
    private val size = AdSizeParcelable(app, arrayOf(AdSize(300, 250, "300x250_as")))

    @Test
    fun bannerAndSearchTasksMakeManagersEveryWay() {
        val tasks = listOf(BannerCreationTask(factory, app, size, "id", AdRequestParcelable()), SearchAdCreationTask(factory, app, size, "id"))
        for (task in tasks) {
            // createRemote with a fresh RemoteAdManager and loadLocal must both give a manager
            // carrying "id" and the 300x250 size; fallback gives an AdManagerFallback instead.
            for (made in listOf(task.createRemote(RemoteAdManager()), task.loadLocal())) {
                val m = made as AdManagerService
                assertEquals(listOf("id", "300x250_as", 300, 250), listOf(m.adUnitId, m.adSize.name, m.adSize.width, m.adSize.height))
            }
            assertTrue(task.fallback() is AdManagerFallback)
        }
        // With no size parcel passed, the proxy's manager has unit "x" and a null adSize.
        val m = AdManagerCreatorProxy(AdManagerCreatorService()).createAdManager(ObjectWrapper.wrap(app), null, "x", null, 0, 1) as AdManagerService
        assertEquals("x", m.adUnitId)
        assertNull(m.adSize)
    }

    @Test
    fun offlineUtilsComeOnlyFromTheRemotePath() {
        val loader = OfflineUtilsLoader(app, AdRequestParcelable())
        val utils = loader.createRemote(RemoteAdManager()) as IBinder
        // The remote path answers with a binder whose descriptor names the offline-utils
        // interface, while the local and fallback paths both return null.
        assertEquals("com.google.android.gms.ads.internal.offline.IOfflineUtils", utils.interfaceDescriptor)
        assertNull(loader.loadLocal())
        assertNull(loader.fallback())
    }
}
