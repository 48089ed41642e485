/*
 * Wraps the vaults database repository for reading, observing and updating vault records. Reads
 * that need an order sort by ascending remoteId, while fetchVaults keeps the repository's order.
 * The default categories are built once, when the companion loads, from the repository's two
 * default vaults, and are shared by every instance.
 */
package app.vaults

import app.dbmodel.VaultKeyDbModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import vaultsdb.VaultsDbRepository

class VaultsInteractor(private val vaultsDbRepository: VaultsDbRepository) {

    /**
     * Orders by ascending remoteId.
     */
    private class ItemOrderComparator : Comparator<VaultKeyDbModel> {
        override fun compare(o1: VaultKeyDbModel, o2: VaultKeyDbModel): Int {
            // compareValues ranks null below any value, so a null remoteId would sort first.
            return compareValues(o1.remoteId, o2.remoteId)
        }
    }

    companion object {
        private val defaultCategories: List<VaultKeyDbModel> =
            listOf(VaultsDbRepository.firstDefaultVault(), VaultsDbRepository.secondDefaultVault())
    }

    // Observe vaults, sorted
    fun observeVaults(): Flow<List<VaultKeyDbModel>> {
        return vaultsDbRepository.observeAll().map { vaults -> vaults.sortedWith(ItemOrderComparator()) }
    }

    // Get default categories
    fun getDefaultCategories(): List<VaultKeyDbModel> {
        return defaultCategories
    }

    // Fetch all vaults
    suspend fun fetchVaults(): List<VaultKeyDbModel> {
        return vaultsDbRepository.getAll()
    }

    // Load and sort items
    suspend fun loadSortedItems(): List<VaultKeyDbModel> {
        val vaults = vaultsDbRepository.getAll()
        return vaults.sortedWith(ItemOrderComparator())
    }

    // Save items
    suspend fun saveItems(items: List<VaultKeyDbModel>) {
        vaultsDbRepository.updateAll(items)
    }

    // Mark the given item as checked, or every item for Long.MIN_VALUE
    suspend fun markSelected(vaultId: Long) {
        // Long.MIN_VALUE marks every vault. Any other id marks only the vault with a matching
        // localId and clears the flag on all the rest, so ids 1 and 3 with vaultId 3 leave only
        // vault 3 checked.
        val selectAll = vaultId == Long.MIN_VALUE
        val vaults = vaultsDbRepository.getAll()
        val updatedVaults = vaults.map { vault ->
            vault.copy(
                vault.localId, vault.name, vault.remoteId, vault.originalKey, vault.role, vault.isDefault,
                selectAll || vaultId == vault.localId
            )
        }
        vaultsDbRepository.updateAll(updatedVaults)
    }
}
