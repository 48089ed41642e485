/*
 * Gathers the database adapters for groups, hosts with their SSH and telnet configs, identities,
 * tags and tag-host links, snippets with their host links and packages, proxies, chain hosts,
 * known hosts, SSH keys and certificates, and PF rules, together with a coroutine dispatcher. That
 * set covers all eight adapters that ExportDataCollector holds, and every one is kept as a private
 * constructor field.
 */
package repository

import com.server.auditor.ssh.client.database.adapters.ChainHostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.GroupDBAdapter
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter
import com.server.auditor.ssh.client.database.adapters.KnownHostsDBAdapter
import com.server.auditor.ssh.client.database.adapters.PFRulesDBAdapter
import com.server.auditor.ssh.client.database.adapters.ProxyDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetHostDBAdapter
import com.server.auditor.ssh.client.database.adapters.SnippetPackageDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshCertificateDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshConfigDBAdapter
import com.server.auditor.ssh.client.database.adapters.SshKeyDBAdapter
import com.server.auditor.ssh.client.database.adapters.TagDBAdapter
import com.server.auditor.ssh.client.database.adapters.TagHostDBAdapter
import com.server.auditor.ssh.client.database.adapters.TelnetConfigDBAdapter
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Sixteen adapters plus the dispatcher, all required and without defaults, so whoever constructs
 * it must supply every one, in this order unless named arguments are used.
 */
class GroupInteractor(
    private val groupAdapter: GroupDBAdapter,
    private val sshConfigAdapter: SshConfigDBAdapter,
    private val telnetConfigAdapter: TelnetConfigDBAdapter,
    private val hostsAdapter: HostsDBAdapter,
    private val identityAdapter: IdentityDBAdapter,
    private val pfRulesAdapter: PFRulesDBAdapter,
    private val tagAdapter: TagDBAdapter,
    private val tagHostAdapter: TagHostDBAdapter,
    private val snippetHostAdapter: SnippetHostDBAdapter,
    private val proxyAdapter: ProxyDBAdapter,
    private val snippetAdapter: SnippetDBAdapter,
    private val knownHostsAdapter: KnownHostsDBAdapter,
    private val chainHostsAdapter: ChainHostsDBAdapter,
    private val sshKeyAdapter: SshKeyDBAdapter,
    private val sshCertificateAdapter: SshCertificateDBAdapter,
    private val snippetPackageAdapter: SnippetPackageDBAdapter,
    private val dispatcher: CoroutineDispatcher
)
