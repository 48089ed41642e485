/*
 * Converts HostDBModel rows into Host values by comparing the stored OS model string with the
 * OsModelType constant names; the comparison is case-sensitive, so a value that differs only in
 * case gives null.
 */
package fl

import com.server.auditor.ssh.client.database.models.HostDBModel
import com.server.auditor.ssh.client.hostinfo.HostIconUtil
import com.server.auditor.ssh.client.models.Host

class HostDbRepository {

    /** A stored OS model that names no known type maps to null, as NULL does. */
    fun toHosts(items: List<HostDBModel>): List<Host> = items.map { item ->
        Host(item.id, HostIconUtil.OsModelType.entries.firstOrNull { it.name == item.osModelType })
    }
}
