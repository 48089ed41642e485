/*
 * Drives keyring sync against a local sync server. Before each test, the server's address, a
 * username and an API key are written to preferences. JUnit builds a new instance per test, so
 * each test starts its own fresh server.
 */
package app.melsalia

import app.di.ServiceLocator
import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.interactors.KeyringDataInteractor
import com.server.auditor.ssh.client.interactors.KeyringSyncData
import com.server.auditor.ssh.client.interactors.KeyringSyncInteractor
import keyringrepo.VaultsKeyringRepository
import keyrings.Keyring
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import syncserver.SyncServer

@RunWith(RobolectricTestRunner::class)
class KeyringSyncUseCaseTest {
    /**
     * Port 0 lets the server take a free port, and store reads the actual port back from
     * server.port.
     */
    private val server = SyncServer(0).start()
    private val first = Keyring(1, "k1")
    private val second = Keyring(2, "k2")

    @Before
    fun setUp() = store("user")

    @After
    fun tearDown() = server.stop()

    private fun store(username: String?) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppStorage.PREFERENCES_NAME, 0).edit()
            .putString(AppStorage.KEY_SERVER_URL, "http://127.0.0.1:${server.port}/")
            .putString(AppStorage.KEY_USERNAME, username).putString(AppStorage.KEY_API_KEY, "key").commit()
    }

    /**
     * A new use case is built on every call, so anything remembered between calls lives on the
     * server or in storage, not in the use case.
     */
    private fun useCase() = KeyringSyncUseCase(
        AppStorage.getInstance(), VaultsKeyringRepository(), ServiceLocator.INSTANCE.syncRestApiClientFactory
    )

    @Test
    fun syncsGivenKeyringThenTheStoredOne() = runBlocking {
        assertEquals(first, useCase().syncKeyring(first))
        assertEquals(second, useCase().syncKeyring(second))
        // Called without an argument, the use case answers the keyring most recently synced, here
        // the second one.
        assertEquals(second, useCase().syncKeyring())
        val data = KeyringDataInteractor(AppStorage.getInstance())
        // Passing true fills team_member with the stored username, and passing false leaves it
        // null.
        assertEquals(KeyringSyncData(first, "user"), data.prepare(true, first))
        assertNull(data.prepare(false, first).teamMember)
    }

    @Test
    fun answersNullWithoutKeyringOrWhenRefused() = runBlocking {
        assertNull(useCase().syncKeyring())
        store(null)
        assertNull(useCase().syncKeyring())
        store("user")
        useCase().syncKeyring(first)
        assertNull(KeyringSyncInteractor().sync(KeyringSyncData(second, null), false))
    }
}
