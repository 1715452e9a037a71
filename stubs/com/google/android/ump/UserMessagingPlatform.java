// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Here consent is not required: ads may be requested and no consent or privacy-options
// form is ever shown. Callbacks come on the main thread, after the call returns.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /**
     * The context is ignored; UMP reads the app's stored consent state through it.
     */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new NotRequiredConsentInformation();
        }
        return consentInformation;
    }

    /** No consent form is required, so none shows and the listener hears of no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> listener.onConsentFormDismissed(null));
    }

    /** No privacy-options form is required, so the listener gets that as its error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> listener.onConsentFormDismissed(new FormError("Privacy options form is not required.")));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class NotRequiredConsentInformation implements ConsentInformation {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The parameters are ignored and onFailure is never called, whereas UMP asks its
            // server and may report a failure.
            post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    }
}
