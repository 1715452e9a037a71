/*
 * provide always returns true; the private constructor allows no instances outside the class.
 */
package premium;

/**
 * Marks PremiumViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class PremiumViewModelKeyModule {
    private PremiumViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
