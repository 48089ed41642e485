/*
 * Pairs a host id with its OS model type, which HostDbRepository leaves null when no type matches.
 */
package com.server.auditor.ssh.client.models

import com.server.auditor.ssh.client.hostinfo.HostIconUtil

data class Host(val id: Long, val osModelType: HostIconUtil.OsModelType?)
