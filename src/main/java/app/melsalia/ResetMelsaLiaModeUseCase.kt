package app.melsalia

import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import di.DbModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetMelsaLiaModeUseCase(
    private val identityDBAdapter: IdentityDBAdapter = DbModule.getInstance().getIdentityDBAdapter()
) {

    suspend fun resetMelsaLiaMode() {
        // Runs the adapter call on the dispatcher from Dispatchers.b(), suspending until it
        // finishes.
        withContext(Dispatchers.b()) {
            identityDBAdapter.resetMelsaLiaModeForPersonalEntities()
        }
    }
}
