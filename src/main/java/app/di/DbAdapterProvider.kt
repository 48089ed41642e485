/*
 * Builds the app database on first use and keeps one set of adapters over it for the life of the
 * process. getInstance triggers the lazy initializer, which opens app.db in the application's
 * database directory and then builds every field in declaration order. Only the hosts and identity
 * adapters take the database. The other adapters and the sync helper are built with no arguments.
 */
package app.di

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.server.auditor.ssh.client.app.TermiusApplication
import com.server.auditor.ssh.client.database.adapters.ChainHostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.CompletionDBAdapter
import com.server.auditor.ssh.client.database.adapters.GroupDBAdapter
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.KnownHostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.MultiKeyDBAdapter
import com.server.auditor.ssh.client.database.adapters.PFRulesDBAdapter
import com.server.auditor.ssh.client.database.adapters.ProxyDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetHostDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetPackageDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshCertificateDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshConfigDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshConfigIdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshKeyDBAdapter
import com.server.auditor.ssh.client.database.adapters.TagDBAdapter
import com.server.auditor.ssh.client.database.adapters.TagHostDBAdapter
import com.server.auditor.ssh.client.database.adapters.TelnetConfigDBAdapter
import com.server.auditor.ssh.client.database.adapters.TelnetConfigIdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.credentialssharing.SharedSshConfigIdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.credentialssharing.SharedTelnetConfigIdentityDBAdapter
import com.server.auditor.ssh.client.synchronization.SyncServiceHelper
import java.io.File

/**
 * Opens the app database once and holds one instance of each database adapter over it.
 */
class DbAdapterProvider private constructor(val database: AppDatabase) {
    /**
     * Both database-backed adapters get the same AppDatabase, so their queries share one Room
     * instance and its connections.
     */
    val hostDBAdapter = HostsDBAdapter(database)
    val identityDBAdapter = IdentityDBAdapter(database)
    val groupDBAdapter = GroupDBAdapter()
    val snippetPackageDBAdapter = SnippetPackageDBAdapter()
    val snippetDBAdapter = SnippetDBAdapter()
    val sshKeyDBAdapter = SshKeyDBAdapter()
    val knownHostsDBAdapter = KnownHostsDBAdapter()
    val pFRulesDBAdapter = PFRulesDBAdapter()
    val sshConfigDBAdapter = SshConfigDBAdapter()
    val telnetConfigDBAdapter = TelnetConfigDBAdapter()
    val tagDBAdapter = TagDBAdapter()
    val tagHostDBAdapter = TagHostDBAdapter()
    val snippetHostDBAdapter = SnippetHostDBAdapter()
    val proxyDBAdapter = ProxyDBAdapter()
    val chainHostsDBAdapter = ChainHostsDBAdapter()
    val sshCertificateDBAdapter = SshCertificateDBAdapter()
    val sshConfigIdentityDBAdapter = SshConfigIdentityDBAdapter()
    val telnetConfigIdentityDBAdapter = TelnetConfigIdentityDBAdapter()
    val sharedSshConfigIdentityDBAdapter = SharedSshConfigIdentityDBAdapter()
    val sharedTelnetConfigIdentityDBAdapter = SharedTelnetConfigIdentityDBAdapter()
    val multiKeyDBAdapter = MultiKeyDBAdapter()
    val completionDBAdapter = CompletionDBAdapter()
    val syncServiceHelper = SyncServiceHelper()

    companion object {
        const val DATABASE_NAME = "app.db"

        // Kotlin's lazy is synchronized by default, so concurrent first calls still build one
        // provider. If the initializer throws, nothing is stored and the next access tries again.
        private val provider by lazy {
            // Needs the application context, so getInstance must not run before the application's
            // onCreate has set its instance.
            DbAdapterProvider(openDatabase(TermiusApplication.getTermiusAppContext().getDatabasePath(DATABASE_NAME)))
        }

        @JvmStatic
        fun getInstance(): DbAdapterProvider = provider

        fun openDatabase(file: File): AppDatabase {
            // getDatabasePath does not create the directory, so mkdirs makes it when absent and
            // does nothing when it already exists.
            file.parentFile?.mkdirs()
            // Room builds the instance through this factory lambda. BundledSQLiteDriver uses the
            // SQLite that ships with the androidx.sqlite library rather than the platform copy.
            return Room.databaseBuilder(file.path) { AppDatabase() }
                .setDriver(BundledSQLiteDriver())
                .build()
        }
    }
}
