/*
 * Exercises the vault rules in IxdaNex and VaultsInteractor over a real Room database kept in a
 * temporary file. Every test starts from three vault_keys rows seeded in setUp, before the
 * interactor and its VaultsDbRepository are built. The first two tests call pure rule and
 * conversion functions. The last two read and write through the interactor and check what it loads
 * or emits afterwards.
 */
package app.vaults

import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.dbmodel.VaultKeyDbModel
import app.di.AppDatabase
import app.di.DbAdapterProvider
import app.ixdanex.IxdaNex
import com.server.auditor.ssh.client.synchronization.api.models.VaultApiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vaultsdb.VaultsDbRepository

@RunWith(RobolectricTestRunner::class)
class VaultsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var db: AppDatabase
    private lateinit var interactor: VaultsInteractor

    @Before
    fun setUp() {
        db = DbAdapterProvider.openDatabase(folder.newFile("app.db"))
        runBlocking {
            performSuspending(db, false, true) {
                // The assertions read these values as localId, name, remoteId, key, role, default
                // and checked; only row 2 ('A', remoteId 10, no key) starts default and checked.
                it.execSQL("INSERT INTO vault_keys VALUES (1, 'B', 20, 5, 'Owner', 0, 0), (2, 'A', 10, NULL, 'Owner', 1, 1), (3, 'C', 30, 6, 'Member', 0, 0)")
            }
        }
        interactor = VaultsInteractor(VaultsDbRepository(db))
    }

    @After
    fun tearDown() = db.close()

    /**
     * localId 1, name "v" and remoteId 1 are fixed; the assertions vary only the key, the role and
     * the default and checked flags.
     */
    private fun vault(key: Long?, role: String, default: Boolean = false, checked: Boolean = false) =
        VaultKeyDbModel(1, "v", 1, key, role, default, checked)

    @Test
    fun ixdaNexAppliesTheVaultRules() {
        val member = vault(7, "Member")
        val owner = vault(8, "Owner", checked = true)
        // A Member vault is removable only when it has a key and is not default, so a null key or
        // the default flag gives false.
        assertEquals(
            listOf(true, false, false, false),
            listOf(member, owner, vault(null, "Member"), vault(9, "Member", default = true)).map(IxdaNex::isRemovable)
        )
        // Owner vaults mirror the removable case: the owner is true, while a Member, a null key or
        // the default flag gives false.
        assertEquals(
            listOf(true, false, false, false),
            listOf(owner, member, vault(null, "Owner"), vault(9, "Owner", default = true)).map(IxdaNex::isOwnerItem)
        )
        // An empty list counts as both all checked and none checked, and the mixed list (owner
        // checked, member not) is neither.
        val lists = listOf(listOf(owner), listOf(owner, member), listOf(member), emptyList())
        assertEquals(listOf(true, false, false, true), lists.map(IxdaNex::allChecked))
        assertEquals(listOf(false, false, true, true), lists.map(IxdaNex::noneChecked))
        // getDefaultCategories yields two vaults: the first is default and not a placeholder, and
        // the second is the reverse.
        val (personal, placeholder) = interactor.getDefaultCategories()
        assertEquals(listOf(true, false), listOf(personal, placeholder).map(IxdaNex::isDefault))
        assertEquals(listOf(false, true), listOf(personal, placeholder).map(IxdaNex::isPlaceholder))
    }

    @Test
    fun ixdaNexConvertsApiModels() {
        val api = VaultApiModel(42, "Team", 13, "Owner", false)
        // The API model's first field becomes remoteId 42, localId starts at 0, and a converted
        // vault arrives checked.
        assertEquals(VaultKeyDbModel(0, "Team", 42, 13, "Owner", false, true), IxdaNex.toVaultDbModel(api))
        assertTrue(IxdaNex.isOwnerModel(api))
        // The default flag alone turns an Owner model into a non-owner one.
        assertFalse(IxdaNex.isOwnerModel(api.copy(isDefault = true)))
    }

    @Test
    fun observeVaultsEmitsSortedAndAgainAfterSave() = runBlocking {
        withTimeout(10_000) {
            // An UNLIMITED channel keeps the collector from suspending on send, and withTimeout
            // turns a missing emission into a failure rather than a hang.
            val emissions = Channel<List<VaultKeyDbModel>>(Channel.UNLIMITED)
            val job = launch { interactor.observeVaults().collect { emissions.send(it) } }
            val first = emissions.receive()
            assertEquals(listOf(10L, 20L, 30L), first.map { it.remoteId })
            // fetchVaults is compared only as a set, so its order is not checked here.
            assertEquals(setOf(10L, 20L, 30L), interactor.fetchVaults().map { it.remoteId }.toSet())
            val a = first[0]
            // Copying with the same localId replaces row 'A' instead of adding a row, so the next
            // emission again has three rows, with 'Z' at 40 last.
            interactor.saveItems(listOf(a.copy(a.localId, "Z", 40, a.originalKey, a.role, a.isDefault, a.isChecked)))
            assertEquals(listOf("B" to 20L, "C" to 30L, "Z" to 40L), emissions.receive().map { it.name to it.remoteId })
            // collect never finishes on its own, so without this cancel runBlocking would wait on
            // the child forever.
            job.cancel()
        }
    }

    @Test
    fun markSelectedWritesTheCheckedFlagsBack() = runBlocking {
        // Only the row with localId 1 ('B', remoteId 20) ends up checked, and row 'A', which was
        // seeded checked, is cleared.
        interactor.markSelected(1)
        assertEquals(listOf(10L to false, 20L to true, 30L to false), interactor.loadSortedItems().map { it.remoteId to it.isChecked })
        // Long.MIN_VALUE is expected to check every row rather than none.
        interactor.markSelected(Long.MIN_VALUE)
        assertEquals(listOf(true, true, true), interactor.loadSortedItems().map { it.isChecked })
    }
}
