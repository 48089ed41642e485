/*
 * Declares no state or members. DbAdapterProvider builds one instance of it.
 */
package com.server.auditor.ssh.client.database.adapters

class TelnetConfigDBAdapter
