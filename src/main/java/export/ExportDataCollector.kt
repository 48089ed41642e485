/*
 * Holds eight database adapters, one for each stored record kind, from groups and hosts through
 * snippet packages and snippets, identities and SSH keys, to known hosts and PF rules.
 * DataExportRepo receives it as its collector, and it takes no coroutine dispatcher.
 */
package export

import com.server.auditor.ssh.client.database.adapters.GroupDBAdapter
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.KnownHostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.PFRulesDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetPackageDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshKeyDBAdapter

/**
 * Every adapter here also appears among the sixteen that GroupInteractor holds, so a change to one
 * of these adapter types touches both classes.
 */
class ExportDataCollector(
    private val groupAdapter: GroupDBAdapter,
    private val hostsAdapter: HostsDBAdapter,
    private val snippetPackageAdapter: SnippetPackageDBAdapter,
    private val snippetAdapter: SnippetDBAdapter,
    private val identityAdapter: IdentityDBAdapter,
    private val sshKeyAdapter: SshKeyDBAdapter,
    private val knownHostsAdapter: KnownHostsDBAdapter,
    private val pfRulesAdapter: PFRulesDBAdapter
)
