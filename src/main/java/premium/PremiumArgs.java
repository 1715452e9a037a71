/*
 * Built only through fromBundle, which checks the bundle and wraps the one string; the private
 * constructor stops other code from skipping those checks.
 */
package premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The premium screen's argument: where it was opened from, for analytics.
 */
public class PremiumArgs implements NavArgs {

    private final String premiumOpenFrom;

    private PremiumArgs(String premiumOpenFrom) {
        this.premiumOpenFrom = premiumOpenFrom;
    }

    /**
     * premium_open_from is required and non-null, as the actions that open the screen put it.
     */
    public static PremiumArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read, so values in the bundle unparcel with the app's
        // classes.
        bundle.setClassLoader(PremiumArgs.class.getClassLoader());
        if (!bundle.containsKey("premium_open_from")) {
            throw new IllegalArgumentException("Required argument \"premium_open_from\" is missing and does not have an android:defaultValue");
        }
        String premiumOpenFrom = bundle.getString("premium_open_from");
        // There are two separate failures: no key at all, or the key present but null. A bundle
        // holding premium_open_from=null reaches this second throw.
        if (premiumOpenFrom == null) {
            throw new IllegalArgumentException("Argument \"premium_open_from\" is marked as non-null but was passed a null value.");
        }
        return new PremiumArgs(premiumOpenFrom);
    }

    public String getPremiumOpenFrom() {
        return premiumOpenFrom;
    }
}
