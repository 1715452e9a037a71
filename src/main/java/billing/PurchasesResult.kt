/*
 * Pairs a billing status with the returned list of purchases, which is never null.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
