/*
 * Not instantiable; provide returns true every time it is called for CardListEventViewModel.
 */
package card;

/**
 * Marks CardListEventViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CardListEventViewModelKeyModule {
    private CardListEventViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
