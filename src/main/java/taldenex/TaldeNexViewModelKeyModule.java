/*
 * provide always returns true; the class cannot be instantiated from outside.
 */
package taldenex;

/**
 * Marks TaldeNexViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class TaldeNexViewModelKeyModule {
    private TaldeNexViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
