/*
 * Exercises the four device-key DAOs one at a time against a database file in a fresh temporary
 * folder, opened before each test and closed after it. Each test writes through one DAO and reads
 * back through that same DAO's queries.
 */
package app.melsalia

import app.di.AppDatabase
import app.di.DbAdapterProvider
import app.melsalia.db.LocalDeviceBoundKeyDaoImpl
import app.melsalia.db.MelsaLiaDaoImpl
import app.melsalia.db.MelsaLiaDeviceDaoImpl
import app.melsalia.db.RemoteDeviceBoundKeyDaoImpl
import app.melsalia.model.DeviceKey
import app.melsalia.model.LocalDeviceBoundKey
import app.melsalia.model.MelsaLia
import app.melsalia.model.RemoteDeviceBoundKey
import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType
import com.server.auditor.ssh.client.ui.sshid.data.BiometricType
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MelsaLiaDaosTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = DbAdapterProvider.openDatabase(File(tmp.root, "app.db"))
    }

    @After
    fun close() = db.close()

    @Test
    fun melsaLiaDaoStoresUpdatesAndClearsTheRow() = runBlocking<Unit> {
        val dao = MelsaLiaDaoImpl(db)
        // Passing id 0 lets the database assign an id, and the row read back must carry the
        // returned id.
        val id = dao.insert(MelsaLia(0, "ann", "ecdsa", false, true))
        assertEquals(MelsaLia(id, "ann", "ecdsa", false, true), dao.getMelsaLiaData())
        // These updates take no id and act on the single stored row.
        dao.updateUsername("bob")
        dao.setDefaultPasskeyType("ed25519")
        dao.setSetupCompleted(true)
        dao.setAllDevicesBiometric(false)
        assertEquals(MelsaLia(id, "bob", "ed25519", true, false), dao.getMelsaLiaData())
        assertEquals(
            listOf(true, false, "ed25519", 1),
            listOf(dao.isSetupCompleted(), dao.getAllDevicesBiometric(), dao.getDefaultPasskeyType(), dao.count())
        )
        // An empty table reads as null data, a false setup flag and a count of 0, not as an error.
        dao.clearAll()
        assertEquals(
            listOf(null, false, 0),
            listOf(dao.getMelsaLiaData(), dao.isSetupCompleted(), dao.count())
        )
    }

    @Test
    fun observeMelsaLiaDataEmitsAgainAfterWrites() = runBlocking<Unit> {
        val dao = MelsaLiaDaoImpl(db)
        // An unlimited channel lets the collector send without suspending, so no emission is lost
        // while the test waits.
        val seen = Channel<MelsaLia?>(Channel.UNLIMITED)
        val job = launch { dao.observeMelsaLiaData().collect { seen.send(it) } }
        // The flow first emits null for the empty table and then emits once after each write. The
        // timeout makes a missing emission fail the test instead of hanging it.
        withTimeout(10_000) {
            assertNull(seen.receive())
            val id = dao.insert(MelsaLia(0, "ann", "rsa", true, true))
            assertEquals(MelsaLia(id, "ann", "rsa", true, true), seen.receive())
            dao.updateUsername("bob")
            assertEquals("bob", seen.receive()?.username)
        }
        // Collecting a database flow never completes, so the job must be cancelled, or runBlocking
        // would wait forever.
        job.cancel()
    }

    @Test
    fun deviceDaoSplitsByPasskeysAndDeletesUnlistedDevices() = runBlocking<Unit> {
        val dao = MelsaLiaDeviceDaoImpl(db)
        val devices = listOf(
            DeviceKey(0, 10, UserDeviceType.IPHONE, "phone", true, true),
            DeviceKey(0, 20, UserDeviceType.ACCOUNT_MANAGEMENT, "web", false, false),
            DeviceKey(0, 30, UserDeviceType.DESKTOP, "pc", false, false)
        )
        val ids = devices.map { dao.insert(it) }
        assertEquals(devices.mapIndexed { i, d -> d.copy(id = ids[i]) }, dao.getAll())
        // Only the first device starts with passkeys, which gives 1 device with passkeys and 2
        // without.
        assertEquals(1 to 2, dao.countWithPasskeys() to dao.countWithoutPasskeys())
        // updateHasPasskeys is keyed by device id 20, not by the generated row id, and the counts
        // become 2 and 1.
        dao.updateHasPasskeys(20, true)
        assertEquals(2 to 1, dao.countWithPasskeys() to dao.countWithoutPasskeys())
        // Rows whose device id is not in the list are deleted, leaving devices 10 and 30.
        dao.deleteAllExcept(listOf(10L, 30L))
        assertEquals(listOf(10L, 30L), dao.getAllDeviceIds())
        dao.deleteAll()
        assertEquals(emptyList<DeviceKey>(), dao.getAll())
    }

    @Test
    fun localKeyDaoKeepsOptionalBiometricFields() = runBlocking<Unit> {
        val dao = LocalDeviceBoundKeyDaoImpl(db)
        // The second key has null biometric fields, which checks that nulls round-trip.
        val keys = listOf(
            LocalDeviceBoundKey(0, 1, "pub1", "priv1", "FACEID", "alias", "ecdsa"),
            LocalDeviceBoundKey(0, 2, "pub2", "priv2", null, null, "ed25519")
        )
        val ids = keys.map { dao.insert(it) }
        assertEquals(keys.mapIndexed { i, k -> k.copy(id = ids[i]) }, dao.getAll())
        assertEquals(2, dao.count())
        dao.deleteAll()
        assertEquals(0, dao.count())
    }

    @Test
    fun remoteKeyDaoReadsBiometricTypesPerDevice() = runBlocking<Unit> {
        val dao = RemoteDeviceBoundKeyDaoImpl(db)
        // Remote keys carry their own ids, so getAll can be compared with the input directly.
        val keys = listOf(
            RemoteDeviceBoundKey(1, 7, "a", BiometricType.FACEID, "ecdsa", "2024-01-01"),
            RemoteDeviceBoundKey(2, 7, "b", null, "rsa", "2024-01-02"),
            RemoteDeviceBoundKey(3, 8, "c", BiometricType.WINHELLO, "rsa", "2024-01-03")
        )
        dao.insertAll(keys)
        assertEquals(keys, dao.getAll())
        assertEquals(3, dao.count())
        // Device 7's two keys give one entry each, null included. getAllDeviceIds keeps
        // duplicates, one entry per key.
        assertEquals(listOf(BiometricType.FACEID, null), dao.getBiometricTypes(7))
        assertEquals(listOf(7L, 7L, 8L), dao.getAllDeviceIds())
        dao.deleteAll()
        assertEquals(0, dao.count())
    }
}
