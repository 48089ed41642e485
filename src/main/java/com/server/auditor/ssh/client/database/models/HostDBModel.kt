/*
 * One hosts row as HostsDBAdapter reads it: the id and the nullable os_model_type text.
 */
package com.server.auditor.ssh.client.database.models

data class HostDBModel(val id: Long, val osModelType: String?)
