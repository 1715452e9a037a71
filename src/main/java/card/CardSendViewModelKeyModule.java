/*
 * Holds one static provide method that returns true; the private constructor blocks instances.
 */
package card;

/**
 * Marks CardSendViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CardSendViewModelKeyModule {
    private CardSendViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
