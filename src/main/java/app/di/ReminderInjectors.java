/*
 * Static helper that performs field injection by assigning the given PreferenceStore directly to a
 * BirthdayReminder's preferenceStore field.
 */
package app.di;

import com.dormerio.teo.birthdayremember.BirthdayReminder;

import app.notifications.scheduling.PreferenceStore;

public abstract class ReminderInjectors {

    public static void injectPreferences(BirthdayReminder target, PreferenceStore preferences) {
        target.preferenceStore = preferences;
    }
}
