/*
 * Takes the billing repository, the billing API repository, offer and purchase storage, and an
 * analytics manager as private constructor dependencies.
 */
package com.server.auditor.ssh.client.billing

import com.server.auditor.ssh.client.utils.analytics.AnalyticsManager
import offers.OfferStorage
import purchases.PurchaseStorage

class BillingInteractor(
    private val billingRepo: BillingRepo,
    private val billingApiRepo: BillingApiRepo,
    private val offerStorage: OfferStorage,
    private val purchaseStorage: PurchaseStorage,
    private val analytics: AnalyticsManager
)
