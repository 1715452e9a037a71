/*
 * provide returns the constant true, which is the set entry that marks this view model.
 */
package main;

/**
 * Marks ListenerHelper as a Hilt view model in the activity's set of view-model keys.
 */
public final class MainViewModelKeyModule {
    private MainViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
