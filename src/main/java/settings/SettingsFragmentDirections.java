/*
 * Static factories, one per navigation action out of settings; each wraps the action id in an
 * ActionOnlyNavDirections, which carries no arguments. The class is abstract and has only static
 * members.
 */
package settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

/**
 * Navigation directions leaving the settings screen.
 */
public abstract class SettingsFragmentDirections {

    @NonNull
    public static NavDirections actionSettingsFragmentToDangerAreaFragment() {
        // NavController.navigate throws IllegalArgumentException when the current destination
        // defines no action with this id.
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_dangerAreaFragment);
    }

    @NonNull
    public static NavDirections actionSettingsFragmentToNotificationFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationFragment);
    }

    @NonNull
    public static NavDirections actionSettingsFragmentToInfoFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_infoFragment);
    }
}
