/*
 * Runs the clearing use case against a fresh database. The database holds one row in each of the
 * four device-key tables and two identities with ssh_id_mode 'on': one without a vault key and one
 * with vault key 5. The tests cover a full clear, a clear that keeps the modes, and a failure at
 * each of the two steps, each failure reported with its step.
 */
package app.melsalia

import androidx.room.util.performSuspending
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
import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType
import com.server.auditor.ssh.client.ui.sshid.domain.ClearingStep
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sshiddata.ClearLocalMelsaLiaDataRepository

@RunWith(RobolectricTestRunner::class)
class ClearMelsaLiaDataUseCaseTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var db: AppDatabase
    private lateinit var useCase: ClearMelsaLiaDataUseCase

    @Before
    fun setUp() = runBlocking<Unit> {
        // Each test opens its own database file in a fresh temporary folder, so rows never carry
        // over between tests.
        db = DbAdapterProvider.openDatabase(File(tmp.root, "app.db"))
        val sshId = MelsaLiaDaoImpl(db)
        val devices = MelsaLiaDeviceDaoImpl(db)
        val local = LocalDeviceBoundKeyDaoImpl(db)
        val remote = RemoteDeviceBoundKeyDaoImpl(db)
        useCase = ClearMelsaLiaDataUseCase(
            ResetMelsaLiaModeUseCase(IdentityDBAdapter(db)),
            AppStorage.getInstance(),
            ClearLocalMelsaLiaDataRepository(sshId, devices, local, remote)
        )
        sshId.insert(MelsaLia(0, "ann", "ecdsa", true, true))
        devices.insert(DeviceKey(0, 7, UserDeviceType.IPHONE, "phone", true, true))
        local.insert(LocalDeviceBoundKey(0, 7, "pub", "priv", null, null, "ecdsa"))
        remote.insertAll(listOf(RemoteDeviceBoundKey(1, 7, "pub", null, "ecdsa", "2024-01-01")))
        // Only the first identity has a null vault_key_id, and the tests expect only its mode to
        // be reset.
        sql("INSERT INTO identities (ssh_id_mode, vault_key_id) VALUES ('on', NULL), ('on', 5)")
    }

    @After
    fun close() = db.close()

    /**
     * Runs one statement in a write transaction and returns column 0 of every row as text. COUNT
     * results come back as strings such as "0", and statements that return no rows give an empty
     * list.
     */
    private fun sql(query: String): List<String?> = runBlocking {
        performSuspending(db, false, true) { connection ->
            connection.prepare(query).use { s ->
                buildList { while (s.step()) add(if (s.isNull(0)) null else s.getText(0)) }
            }
        }
    }

    private fun modes() = sql("SELECT ssh_id_mode FROM identities ORDER BY id")

    private fun counts() = listOf("ssh_id", "ssh_id_devices", "local_device_bound_keys", "remote_device_bound_keys")
        .map { sql("SELECT COUNT(*) FROM $it").single() }

    @Test
    fun resetsPersonalModesAndEmptiesTheTables() = runBlocking<Unit> {
        assertEquals(KeygenResult.Success, useCase.clearMelsaLiaData())
        assertEquals(listOf(null, "on"), modes())
        assertEquals(List(4) { "0" }, counts())
    }

    @Test
    fun keepsModesWhenStorageSaysSo() = runBlocking<Unit> {
        // With the keep flag set, the modes stay but the four tables are still emptied, so the
        // flag governs only the reset step.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppStorage.PREFERENCES_NAME, 0).edit()
            .putBoolean(AppStorage.KEY_KEEP_MELSALIA_MODE, true).commit()
        assertEquals(KeygenResult.Success, useCase.clearMelsaLiaData())
        assertEquals(listOf("on", "on"), modes())
        assertEquals(List(4) { "0" }, counts())
    }

    @Test
    fun failedResetLeavesTheTables() = runBlocking<Unit> {
        // Dropping identities makes the reset throw. All four counts staying at 1 shows that the
        // tables are cleared only after the reset succeeds.
        sql("DROP TABLE identities")
        assertEquals(
            KeygenResult.Failure(ClearingStep.RESET_MELSALIA_MODE, "There was a SQL Exception. The error code is unknown"),
            useCase.clearMelsaLiaData()
        )
        assertEquals(List(4) { "1" }, counts())
    }

    @Test
    fun failedClearAnswersTheSqlError() = runBlocking<Unit> {
        // Dropping the last table the repository clears makes the clear step fail. The reset of
        // the first identity's mode has already happened and stays in place.
        sql("DROP TABLE remote_device_bound_keys")
        assertEquals(
            KeygenResult.Failure(ClearingStep.CLEAR_TABLES, "There was a SQL Exception. The error code is unknown"),
            useCase.clearMelsaLiaData()
        )
        assertEquals(listOf(null, "on"), modes())
    }
}
