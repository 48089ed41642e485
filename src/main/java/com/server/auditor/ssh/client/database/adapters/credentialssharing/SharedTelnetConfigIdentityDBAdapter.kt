/*
 * Declares no state or members. DbAdapterProvider holds one instance of it.
 */
package com.server.auditor.ssh.client.database.adapters.credentialssharing

class SharedTelnetConfigIdentityDBAdapter
