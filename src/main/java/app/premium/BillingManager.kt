/*
 * Connects to Google Play Billing, loads the in-app products to offer, records the bought tier in
 * the local version table and exposes a combined version state to the UI. Construction starts the
 * connection. When setup succeeds, the catalog is queried into purchaseHandler and owned purchases
 * are read back to rewrite the stored version code (0, 1 for silver, 2 for platinum). New
 * purchases arrive through onPurchasesUpdated, which writes the version, acknowledges and notifies
 * the registered PurchaseListener. A disconnect schedules delayed reconnects whose counter is
 * cleared by the next successful setup.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.event.dao.BirthdayVersionDao
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Acts as its own purchase listener and connection-state listener, so every billing callback lands
 * in the overrides below.
 */
class BillingManager(
    private val context: Context,
    private val versionDAO: BirthdayVersionDao,
    private val externalScope: CoroutineScope,
    mainDataStore: AppPreferences,
    premiumTrialService: PremiumTrialService,
    private val remoteConfigHelper: RemoteConfigManager
) : PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Created once in connectBillingClient, which init calls, so every other member can use it
     * without a check.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * When null, purchase results are still written to the database but nobody is told.
     */
    private var listener: PurchaseListener? = null

    init {
        // Runs before the property initializers below, because Kotlin runs them in declaration
        // order; it only touches the billing client, and setup results come back later through the
        // listener callbacks.
        connectBillingClient()
    }

    private val versionFlow = versionDAO.observeVersion()

    // A free version with an active trial is reported as version -3 carrying the remaining days
    val versionState: StateFlow<BirthdayVersion?> = combine(versionFlow, mainDataStore.getEndPlatinumTrial()) { version, trialState ->
            if (trialState == null || version.versionCode != 0 || !premiumTrialService.isTrialActive(trialState)
            ) {
                // The DAO value passes through untouched unless a trial date is stored, the stored
                // code is 0 and the trial is still active.
                version
            } else {
                // Example: an end date five days away yields BirthdayVersion(5, -3); before both
                // sources have emitted, collectors see BirthdayVersion(1, -2), and the combination
                // stays running for 5 seconds after the last subscriber leaves.
                val daysRemaining = premiumTrialService.daysUntilExpiry(trialState)
                BirthdayVersion(daysRemaining,-3)
            }
        }
            .stateIn(
                externalScope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = BirthdayVersion(1, -2)
            )

    /**
     * Holds the catalog from the last successful syncPurchases; it is empty until then and is
     * replaced as a whole on each sync.
     */
    val purchaseHandler = MutableStateFlow<List<ProductDetails>>(emptyList())
    /**
     * onPurchaseSuccess fires once per purchased entry in an update, and onPurchaseError only for
     * ITEM_ALREADY_OWNED.
     */
    interface PurchaseListener {
        fun onPurchaseSuccess()
        fun onPurchaseError()
    }
    /**
     * A nested object, so a single counter is shared by every BillingManager instance.
     */
    private object RetryPolicy {
        private val retryCounter = AtomicInteger(1)

        // Runs the block after an exponentially growing delay, at most a few times until reset
        fun retryWithBackoff(block: () -> Unit) {
            Timber.d("connectionRetryPolicy")
            // Each call gets a fresh scope on the main thread, so cancelling externalScope does
            // not stop a pending retry.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                val retryNumber = retryCounter.getAndIncrement()
                // Delays grow from 1000 ms (2^1 * 500) through 2000 and 4000 to 8000 ms; the fifth
                // call and later ones do nothing until resetRetryCounter runs.
                if (retryNumber < 5) {
                    delay((2f.pow(retryNumber) * 500).toLong())
                    block.invoke()
                }
            }
        }

        fun resetRetryCounter() {
            retryCounter.set(1)
        }
    }

    private fun connectBillingClient() {
        // Repeated calls reuse the existing client and only reconnect it.
        if (!::playStoreBillingClient.isInitialized) {
            playStoreBillingClient = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build(),
                ).setListener(this)
                .build()
        }
        startConnectionIfNeeded()
    }

    // Returns true if a new connection was started
    private fun startConnectionIfNeeded(): Boolean {
        // Used as the retry block, so a retry that fires after the client has already reconnected
        // does nothing.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    fun endConnection() {
        playStoreBillingClient.endConnection()
    }

    private suspend fun syncPurchases() {
        // Remote config decides whether silver is offered next to platinum.
        val productIds = if (remoteConfigHelper.shouldShowSilverNewInstall()) {
            listOf("silver_version", "platinum_version")
        }else{
            listOf("platinum_version")
        }
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        val queryProductsParams = QueryProductDetailsParams.newBuilder()
            .apply {
                setProductList(products)
                build()
            }
        val queryProductsResult =
            withContext(Dispatchers.IO) {
                // The suspending queryProductDetails runs on the IO dispatcher, and the coroutine
                // waits for the result.
                playStoreBillingClient.queryProductDetails(queryProductsParams.build())
            }
        if (queryProductsResult.billingResult.responseCode == BillingResponseCode.OK) {
            // A null product list on success is published as an empty catalog.
            val products = queryProductsResult.productDetailsList ?: emptyList()
            purchaseHandler.emit(products)
        } else {
            // A failure leaves the previous catalog in place and shows the response code in a
            // Toast, which needs the main thread.
            withContext(Dispatchers.Main) {
                Toast
                    .makeText(
                        context,
                        context.getString(
                            R.string.error_code,
                            queryProductsResult.billingResult.responseCode
                                .toString(),
                        ),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    /**
     * Launch the billing flow
     * @param activity This activity is required for launching billing flow
     *
     */
    fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
    ) {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build(),
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // The purchase outcome does not come back from this call; it arrives through
        // onPurchasesUpdated.
        playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Set the purchase listener
     */
    fun setListener(listener: PurchaseListener?) {
        this@BillingManager.listener = listener
    }

    /**
     * Returns the launched Job; each write replaces the stored row with one carrying the given
     * code.
     */
    private fun writeVersion(versionCode: Int) = externalScope.launch(Dispatchers.IO) {
        versionDAO.updateVersion(BirthdayVersion(1, versionCode))
    }

    /**
     * Will be triggered when the purchase is completed, cancelled or an error occurred.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>?,
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            if (list != null) {
                for (purchase in list) {
                    // Pending purchases are skipped, so no version is written and no listener is
                    // called for them.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (item in purchase.products) {
                            // Product IDs other than the two tiers are ignored.
                            when (item) {
                                "silver_version" -> writeVersion(1)
                                "platinum_version" -> writeVersion(2)
                            }
                        }

                        // The acknowledgement result goes to an empty callback, so its outcome is
                        // not checked.
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            playStoreBillingClient.acknowledgePurchase(
                                acknowledgePurchaseParams,
                            ) {
                            }
                        }
                        // We can trigger a message to UI to inform user about the purchase is complete
                        listener?.onPurchaseSuccess()
                    }
                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Other non-OK codes, such as a user cancellation, produce no callback.
            listener?.onPurchaseError()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Clearing the counter gives a later disconnect the full set of retries again.
            RetryPolicy.resetRetryCounter()
            externalScope.launch {
                // Runs first, so the catalog is refreshed before owned purchases are checked in
                // the same coroutine.
                syncPurchases()
                val response =
                    playStoreBillingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build(),
                    )

                // Two purchases are read as both tiers owned and set platinum without checking
                // their states; a single purchase is mapped by its product ID.
                when (response.purchasesList.size) {
                    2 -> {
                        writeVersion(2)
                    }
                    1 -> {
                        response.purchasesList.forEach { purchase ->
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                purchase.products.forEach {
                                    when (it) {
                                        "silver_version" -> writeVersion(1)
                                        "platinum_version" -> writeVersion(2)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Covers zero purchases and any count above two, resetting the stored code
                        // to 0.
                        writeVersion(0)
                    }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only disconnects schedule retries; a setup result other than OK starts none.
        RetryPolicy.retryWithBackoff { startConnectionIfNeeded() }
    }
}
