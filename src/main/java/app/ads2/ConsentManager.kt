/*
 * Wraps the consent status from Google's User Messaging Platform for one Activity. gatherConsent
 * refreshes that status, shows the consent form when the platform requires one, and then calls
 * back if ads may be requested.
 */
package app.ads2

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(private val activity: Activity) {

    private var consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)

    fun canRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
    }

    fun showPrivacyOptionsForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
    }

    /**
     * onCanRequestAds runs only after the status update succeeds and, once any form is dismissed,
     * canRequestAds reports true.
     */
    fun gatherConsent(onCanRequestAds: () -> Unit) {
        val debugSettings = null
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (consentInformation.canRequestAds()) {
                        onCanRequestAds()
                    }
                }
            },
            { }
        )
    }

}
