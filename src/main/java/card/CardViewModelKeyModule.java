/*
 * provide returns true on every call; nothing else lives here.
 */
package card;

/**
 * Marks CardViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CardViewModelKeyModule {
    private CardViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
