/*
 * Turns the billing client's callback-based purchase and product-details queries into suspend
 * functions that return the callback's two arguments paired in one result object.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

internal suspend fun BillingClient.queryPurchases(params: QueryPurchasesParams): PurchasesResult {
    // The callback completes this deferred, and await suspends the caller until then, so each
    // function returns only after the query has answered.
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, purchases ->
        deferred.complete(PurchasesResult(billingResult, purchases))
    }
    return deferred.await()
}

internal suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, productDetails ->
        deferred.complete(ProductDetailsResult(billingResult, productDetails))
    }
    return deferred.await()
}
