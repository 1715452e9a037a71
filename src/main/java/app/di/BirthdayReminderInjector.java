/*
 * Entry point through which a component sets the injected fields of a BirthdayReminder.
 */
package app.di;

import com.dormerio.teo.birthdayremember.BirthdayReminder;

public interface BirthdayReminderInjector {
    void injectBirthdayReminder(BirthdayReminder birthdayReminder);
}
