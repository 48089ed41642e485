/*
 * Clears stored data in two ordered steps and reports the outcome as a KeygenResult. The first
 * step resets the mode through the reset use case, and is skipped when storage says to keep the
 * mode. The second step clears the local tables through the repository. A failed reset returns
 * early, so tables are cleared only after a reset that succeeded or was skipped. Each failure is a
 * Failure that names its step.
 */
package app.melsalia

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.ui.sshid.domain.ClearingStep
import java.sql.SQLException
import java.util.concurrent.CancellationException
import sshiddata.ClearLocalMelsaLiaDataRepository
import timber.log.Timber

class ClearMelsaLiaDataUseCase(
    private val resetMelsaLiaModeToNullUseCase: ResetMelsaLiaModeUseCase = ResetMelsaLiaModeUseCase(),
    private val termiusStorage: AppStorage = AppStorage.getInstance(),
    private val clearLocalMelsaLiaDataRepository: ClearLocalMelsaLiaDataRepository = ClearLocalMelsaLiaDataRepository.create()
) {

    suspend fun clearMelsaLiaData(): KeygenResult {
        try {
            if (!termiusStorage.shouldKeepMelsaLiaMode()) {
                resetMelsaLiaModeToNullUseCase.resetMelsaLiaMode()
                Timber.d("---> SSH.id mode reset successfully")
            }
        } catch (resetModeException: CancellationException) {
            throw resetModeException
        } catch (resetModeException: Throwable) {
            Timber.d("---> Failed to reset SSH.id mode. Exception: $resetModeException")
            return KeygenResult.Failure(
                ClearingStep.RESET_MELSALIA_MODE,
                describeError(resetModeException)
            )
        }
        return try {
            clearLocalMelsaLiaDataRepository.clearMelsaLiaData()
            Timber.d("---> SSH.id data cleared successfully")
            KeygenResult.Success
        } catch (clearLocalDataException: CancellationException) {
            throw clearLocalDataException
        } catch (clearLocalDataException: Throwable) {
            Timber.d("---> Failed to clear SSH.id data. Exception: $clearLocalDataException")
            KeygenResult.Failure(ClearingStep.CLEAR_TABLES, describeError(clearLocalDataException))
        }
    }

    /**
     * SQL errors produce a message holding the code taken from the exception text; any other error
     * produces just its class name, such as "IllegalStateException".
     */
    private fun describeError(e: Throwable): String {
        return if (e is SQLException) {
            "There was a SQL Exception. The error code is " + extractErrorCode(e.message)
        } else {
            e.javaClass.simpleName
        }
    }

    /**
     * Takes the digits after the first "code ", so a message containing "code 19" gives "19"; a
     * null message or no match gives "unknown".
     */
    private fun extractErrorCode(message: String?): String {
        return Regex("code (\\d+)").find(message.orEmpty())?.groupValues?.get(1) ?: "unknown"
    }
}
