/*
 * Shows Google Mobile Ads full-screen ads: a primary interstitial gated by install age or a
 * preload counter, a backup interstitial gated by a second counter, and a rewarded ad whose reward
 * marks a card as allowed. Each ad lives in one nullable slot. A load callback fills the slot, and
 * the show callbacks empty it again, so a show call does nothing until its load has completed. The
 * counters live in CounterRepository and are read once with first(). They are incremented when a
 * gate says no and reset from externalScope once the matching ad has actually appeared.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import app.card.CardFileRepository
import com.dormerio.teo.birthdayremember.R
import app.notifications.scheduling.isAndroid13OrHigher
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import java.util.Calendar

/**
 * activity is the window every ad is shown over. context supplies the ad unit ids and toast
 * strings. Loads are switched to mainDispatcher, and the counter check in shouldShowInterstitialAd
 * runs on ioDispatcher.
 */
class AdManager(
    private val context: Context,
    private val activity: Activity,
    private val adMobDataStore: CounterRepository,
    private val externalScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val cardRepository: CardFileRepository
) {
    /**
     * The primary interstitial slot is filled by loadInterstitialAd's callback and emptied on
     * dismiss, on show failure and on show, so each loaded ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * The backup unit uses the same single-slot lifecycle, driven by shouldShowInterstitialAd and
     * showBackupInterstitialAd.
     */
    private var backupInterstitialAd: InterstitialAd? = null
    /**
     * A non-null value makes loadRewardedAd skip its request, so at most one loaded rewarded ad is
     * held.
     */
    private var rewardedAd: RewardedAd? = null

    // Check if the app has been installed for more than 10 days
    private fun checkInstallOlderThanTenDays(): Boolean {
        // This starts at 0, so if the package lookup throws, the install time is the epoch and the
        // ten-day check comes out true.
        var firstInstallTime: Long = 0
        try {
            // Android 13 added the PackageInfoFlags overload. Both branches ask for no extra
            // package info and read only firstInstallTime.
            firstInstallTime = if (isAndroid13OrHigher()) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).firstInstallTime
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val firstInstallDate = Calendar.getInstance().apply {
            timeInMillis = firstInstallTime
        }

        val currentDate = Calendar.getInstance()
        // The install date is moved forward instead of moving today back. For example, an install
        // on the 1st at noon gives a threshold of the 11th at noon, and after() is strict, so
        // exactly ten days still returns false.
        firstInstallDate.add(Calendar.DAY_OF_MONTH, 10)

        return currentDate.after(firstInstallDate)
    }

    // Load an interstitial ad
    private fun loadInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()

        // The load is asynchronous, so the slot is set only when the callback fires later. A
        // failed load also clears any ad the slot was holding.
        InterstitialAd.load(
            /* context = */ context,
            /* adUnitId = */ context.getString(R.string.interstitial_ad_unit_id),
            /* adRequest = */ adRequest,
            /* loadCallback = */
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(progressInterstitialAd: InterstitialAd) {
                    interstitialAd = progressInterstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                }
            }
        )
    }

    // Load a backup interstitial ad
    private fun loadBackupInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()

        // This matches the primary load but uses the backup unit id and the backup slot.
        InterstitialAd.load(
            /* context = */ context,
            /* adUnitId = */ context.getString(R.string.interstitial_ad_backup_unit_id),
            /* adRequest = */ adRequest,
            /* loadCallback = */
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    backupInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    backupInterstitialAd = null
                }
            }
        )
    }

    /**
     * The listed ids are registered as test devices so those devices receive test ads. The SDK is
     * then started with an empty completion listener, so this returns without waiting for
     * initialization to finish.
     */
    suspend fun initializeMobileAds() = withContext(Dispatchers.IO) {
        val testDevices = listOf(
            "700464CB55B6174B4DD5B5CC60CE459C",
            "0FEB99ADBB4BBEBE7F1AC33BD3A51A7B",
            "9A98E9EE649FD5BCE6E818856E08B5D4",
            "0D7EA5296F1F617453FD89C52ED6AC09",
            "69F933AFA196740D1CCDE52CD8A38FF6",
            "9F6931D06FAC3B74CB705B56E0A3856D",
            "241F22A2E554608FD0B4CF282026BE54",
            "B4E7B5D06884F4B39F6B2E46ACDA3581",
            "7081214CF4F9168F73FE4A80E2291A2A",
        )

        MobileAds.setRequestConfiguration(
            RequestConfiguration
                .Builder()
                .setTestDeviceIds(testDevices)
                .build()
        )
        MobileAds.initialize(context) { }
    }

    // Preload a full screen interstitial ad
    suspend fun preloadInterstitialAd() =
        withContext(Dispatchers.IO) {
            // The work runs in externalScope, but join() keeps the caller suspended until the gate
            // check and either the load call or the increment are done. The ad itself still
            // arrives later through the callback.
            externalScope.launch {
                val installedLongEnough = checkInstallOlderThanTenDays()
                val counterAdd = adMobDataStore.counterAdd.first()
                // On a fresh install with counterAdd at 0, the first four calls only raise it to
                // 4, and the fifth starts a load. Once the install is older than ten days, every
                // call loads. showInterstitialAd's shown callback puts counterAdd back to 0.
                if (installedLongEnough || counterAdd >= 4) {
                    // Load interstitial ad on main thread
                    withContext(mainDispatcher) { loadInterstitialAd() }
                } else {
                    adMobDataStore.incrementCounterAdd()
                }
            }.join()
        }

    // Determine if an interstitial ad should be displayed based on counters
    suspend fun shouldShowInterstitialAd(): Boolean = withContext(ioDispatcher) {
        // The stored value is read once instead of collecting the flow.
        val counter = adMobDataStore.counterDataSheet.first()
        // Starting at 0, calls return false four times while the counter climbs to 4. Every later
        // call returns true until a backup ad is actually shown and resetCounterDataSheet runs.
        if (counter < 4) {
            adMobDataStore.incrementCounterDataSheet()
            return@withContext false
        } else {
            // The backup load only starts here, so returning true does not mean the ad is ready.
            // showBackupInterstitialAd does nothing while the slot is still null.
            withContext(mainDispatcher) {
                loadBackupInterstitialAd()
            }
            return@withContext true
        }
    }

    // Load a rewarded ad if none is loaded yet
    fun loadRewardedAd() {
        // This guard keeps a loaded but unshown ad from being replaced by a new request.
        if (rewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            RewardedAd
                .load(
                    context,
                    context.getString(R.string.card_rewarded_ad_id),
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            rewardedAd = ad
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            rewardedAd = null
                        }
                    }
                )
        }
    }

    fun clearInterstitialAd() {
        interstitialAd = null
    }

    fun clearBackupInterstitialAd() {
        backupInterstitialAd = null
    }

    /**
     * The setters replace a slot directly without going through a load callback. The show methods
     * use whatever the slot holds at call time.
     */
    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }

    fun setBackupInterstitialAd(ad: InterstitialAd?) {
        backupInterstitialAd = ad
    }

    fun setRewardedAd(ad: RewardedAd?) {
        rewardedAd = ad
    }

    // Show a preloaded full screen interstitial ad
    fun showInterstitialAd() {
        // With an empty slot, nothing is shown and no callback is attached. The callback is set
        // before show() so that the display events clear this instance's slot.
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    clearInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    clearInterstitialAd()
                }

                // The slot is cleared on show as well as on dismiss, so it frees up as soon as the
                // ad appears. Only an ad that was actually shown resets counterAdd; a failure to
                // show leaves the counter where it was.
                override fun onAdShowedFullScreenContent() {
                    clearInterstitialAd()

                    // Reset counter
                    externalScope.launch {
                        adMobDataStore.resetCounterAdd()
                    }
                }
            }
            show(activity)
        }
    }

    // Show a backup interstitial ad
    fun showBackupInterstitialAd() {
        backupInterstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    clearBackupInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    clearBackupInterstitialAd()
                }

                // This mirrors the primary path but resets counterDataSheet, so
                // shouldShowInterstitialAd returns false again for the next four calls.
                override fun onAdShowedFullScreenContent() {
                    // Reset counter
                    externalScope.launch {
                        adMobDataStore.resetCounterDataSheet()
                    }
                    clearBackupInterstitialAd()
                }
            }
            show(activity)
        }
    }

    // Show a rewarded ad; earning the reward marks the card as allowed
    fun showRewardedAd(cardId: Long) {
        // A loaded ad is shown with reward handling attached. An empty slot takes the elvis
        // branch, which reloads and tells the user no ad is available.
        rewardedAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clear the ad reference so a new ad can be loaded for subsequent calls
                    rewardedAd = null
                    // Preload again to have it ready for later
                    loadRewardedAd()
                }

                // The slot is kept on a show failure, so the next call tries the same ad again
                // after the toast reports the error code.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Toast
                        .makeText(
                            context,
                            context.getString(
                                R.string.error_failed_to_show_ad,
                                adError.code
                            ),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }

                override fun onAdShowedFullScreenContent() {
                    // Set rewarded ad to null so it cannot be reused
                    rewardedAd = null
                }
            }
            // The reward lambda runs only when the user earns the reward, separately from
            // dismissal. setCardAllowed is launched in externalScope so the update runs outside
            // the ad callback.
            show(activity) {
                externalScope.launch {
                    // Mark the card as allowed
                    cardRepository.setCardAllowed(cardId)
                }
            }
        } ?: also {
            // This is reached only when the slot was null at call time. The toast appears at once
            // while the new load runs in the background, so a later call is needed to show the ad
            // once it arrives.
            loadRewardedAd() // Try to preload an ad again if we failed previously
            Toast
                .makeText(
                    context,
                    R.string.error_ad_unavailable,
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    companion object
}
