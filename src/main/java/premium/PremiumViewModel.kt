/*
 * Every call goes straight to the BillingManager passed in, so the view model keeps no billing
 * state of its own and products() is purchaseHandler unchanged.
 */
package premium

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.premium.BillingManager
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

/**
 * The premium screen's view of BillingManager: the products on offer, the purchase flow and the
 * purchase listener.
 */
class PremiumViewModel(private val billingManager: BillingManager) : ViewModel() {

    /**
     * A null listener is handed on to BillingManager unchanged.
     */
    fun setListener(listener: BillingManager.PurchaseListener?) = billingManager.setListener(listener)

    fun products(): Flow<List<ProductDetails>> = billingManager.purchaseHandler

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) =
        billingManager.launchPurchaseFlow(activity, productDetails)

    fun endConnection() = billingManager.endConnection()
}
