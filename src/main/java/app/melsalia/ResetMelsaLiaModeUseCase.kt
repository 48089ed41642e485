/*
 * Resets the mode of personal entities through the identity database adapter, moving the database
 * work off the calling coroutine's thread.
 */
package app.melsalia

import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import app.di.DbAdapterProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetMelsaLiaModeUseCase(
    private val identityDBAdapter: IdentityDBAdapter = DbAdapterProvider.getInstance().identityDBAdapter
) {

    suspend fun resetMelsaLiaMode() {
        // Runs the adapter call on Dispatchers.IO, suspending until it finishes.
        withContext(Dispatchers.IO) {
            identityDBAdapter.resetMelsaLiaModeForPersonalEntities()
        }
    }
}
