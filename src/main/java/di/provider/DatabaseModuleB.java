/*
 * Static factory that obtains a BirthdayVersionDao from the shared PersonDatabase via
 * DaoFactory.reminderDao and passes it on only after checkNotNull confirms it is not null.
 */
package di.provider;

import app.event.dao.BirthdayVersionDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseModuleB implements Factory {
    public static BirthdayVersionDao provideHistoryDao(PersonDatabase personDatabase) {
        BirthdayVersionDao reminderDao = DaoFactory.INSTANCE.reminderDao(personDatabase);
        Preconditions.checkNotNull(reminderDao);
        return reminderDao;
    }
}
