/*
 * Offers one static check, isEnabled, which returns true unconditionally.
 */
package app.datefields;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
