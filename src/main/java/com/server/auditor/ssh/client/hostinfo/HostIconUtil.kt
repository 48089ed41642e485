/*
 * Groups the OsModelType enum, whose constants use lowercase names.
 */
package com.server.auditor.ssh.client.hostinfo

object HostIconUtil {
    enum class OsModelType {
        none, group, linux
    }
}
