/*
 * Gathers twenty-one of the per-table database adapters into one constructor dependency, so a
 * caller can receive them together instead of one by one. Each parameter matches a field of
 * DbAdapterProvider. That provider's CompletionDBAdapter and SyncServiceHelper are the members not
 * taken here. Of these adapters, only the hosts and identity ones hold the database and run SQL,
 * and the rest declare no members.
 */
package com.server.auditor.ssh.client.interactors

import com.server.auditor.ssh.client.database.adapters.ChainHostsDBAdapter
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

/**
 * The parameter order differs from the provider's field order, so wire it by name. For example,
 * sshConfigIdentityAdapter comes before sshConfigAdapter here, while the provider declares
 * sshConfigDBAdapter first. Every parameter is required and non-null. Passing the provider's
 * instances lets this class share the same database-backed hosts and identity adapters as every
 * other holder of them.
 */
class HostsDbAdapterRepo(
    private val hostsAdapter: HostsDBAdapter,
    private val groupAdapter: GroupDBAdapter,
    private val snippetPackageAdapter: SnippetPackageDBAdapter,
    private val snippetAdapter: SnippetDBAdapter,
    private val identityAdapter: IdentityDBAdapter,
    private val pfRulesAdapter: PFRulesDBAdapter,
    private val sshKeyAdapter: SshKeyDBAdapter,
    private val knownHostsAdapter: KnownHostsDBAdapter,
    private val proxyAdapter: ProxyDBAdapter,
    private val snippetHostAdapter: SnippetHostDBAdapter,
    private val chainHostsAdapter: ChainHostsDBAdapter,
    private val sshCertificateAdapter: SshCertificateDBAdapter,
    private val sshConfigIdentityAdapter: SshConfigIdentityDBAdapter,
    private val sshConfigAdapter: SshConfigDBAdapter,
    private val telnetConfigAdapter: TelnetConfigDBAdapter,
    private val telnetConfigIdentityAdapter: TelnetConfigIdentityDBAdapter,
    private val sharedSshConfigIdentityAdapter: SharedSshConfigIdentityDBAdapter,
    private val sharedTelnetConfigIdentityAdapter: SharedTelnetConfigIdentityDBAdapter,
    private val multiKeyAdapter: MultiKeyDBAdapter,
    private val tagAdapter: TagDBAdapter,
    private val tagHostAdapter: TagHostDBAdapter
)
