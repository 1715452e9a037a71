// Stand-in for UMP's ConsentForm (com.google.android.ump, not served): only its dismissal listener
// is used, and no form is ever shown (see UserMessagingPlatform).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
