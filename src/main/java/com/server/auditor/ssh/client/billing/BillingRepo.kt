/*
 * Can only be built through createDefault, which returns a new instance on each call.
 */
package com.server.auditor.ssh.client.billing

class BillingRepo private constructor() {
    companion object {
        fun createDefault(): BillingRepo = BillingRepo()
    }
}
