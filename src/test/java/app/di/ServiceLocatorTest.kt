/*
 * Checks the app's service locator: its cached getters, its two JSON configurations, its two
 * single-thread dispatchers and a token provider that reads storage on each call.
 */
package app.di

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.interactors.KeyringSyncData
import keyrings.Keyring
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    private val locator = ServiceLocator.INSTANCE

    @Test
    fun widestGettersBuildTheirGraphOnce() {
        // Each getter is called twice and must return the same object both times, which shows its
        // graph is built once and cached.
        listOf(
            locator::getSessionCacheInteractor, locator::getBillingInteractor, locator::getSurveyAnswerInteractor,
            locator::getAuthApiRepo, locator::getHostsDbAdapters
        ).forEach { getter -> assertSame(getter(), getter()) }
        // exportDataCollector, by contrast, is built anew on every access.
        assertNotSame(locator.exportDataCollector, locator.exportDataCollector)
    }

    @Test
    fun lenientJsonWritesNullsAndStrictLeavesThemOut() {
        val data = KeyringSyncData(Keyring(1, "k"), null)
        // The lenient configuration writes a null team_member as an explicit null, while the
        // strict one leaves the key out.
        assertEquals("""{"keyring":{"id":1,"key":"k"},"team_member":null}""", locator.jsonLenient.encodeToString(KeyringSyncData.serializer(), data))
        assertEquals("""{"keyring":{"id":1,"key":"k"}}""", locator.jsonStrict.encodeToString(KeyringSyncData.serializer(), data))
        // Both configurations ignore the unknown extra key when decoding.
        listOf(locator.jsonLenient, locator.jsonStrict).forEach {
            assertEquals(Keyring(2, "x"), it.decodeFromString(Keyring.serializer(), """{"id":2,"key":"x","extra":true}"""))
        }
    }

    @Test
    fun primaryAndSecondaryExecutorsAreDistinctSingleThreads() {
        // runBlocking on a dispatcher runs the block on one of that dispatcher's threads.
        // Comparing the returned threads therefore shows that each dispatcher reuses one thread
        // and that the two dispatchers use different threads.
        fun threadOf(dispatcher: kotlinx.coroutines.CoroutineDispatcher) = runBlocking(dispatcher) { Thread.currentThread() }
        assertSame(threadOf(locator.primaryExecutor), threadOf(locator.primaryExecutor))
        assertSame(threadOf(locator.secondaryExecutor), threadOf(locator.secondaryExecutor))
        assertNotEquals(threadOf(locator.primaryExecutor), threadOf(locator.secondaryExecutor))
    }

    @Test
    fun tokenProviderReadsTheTokenStoredWhenInvoked() {
        // The provider is taken before the token is written, so the second read proves that it
        // reads storage on each call rather than once.
        val provider = locator.tokenProvider
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(AppStorage.PREFERENCES_NAME, 0)
        assertNull(provider.invoke())
        preferences.edit().putInt(AppStorage.KEY_TOKEN, 42).commit()
        assertEquals(42, provider.invoke())
    }
}
