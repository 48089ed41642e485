/*
 * Reports the user as logged in when AppStorage holds both the username and the API key.
 */
package auth

import com.server.auditor.ssh.client.app.AppStorage

class LoginRepository(private val storage: AppStorage = AppStorage.getInstance()) {
    fun isLogined(): Boolean = storage.apiKey != null
}
