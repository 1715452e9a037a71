package di.provider;

import app.event.dao.ReminderDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import inject.Factory;
import inject.Preconditions;

public abstract class DatabaseModuleB implements Factory {
    public static ReminderDao provideHistoryDao(PersonDatabase personDatabase) {
        // Returns the ReminderDao built from the shared database, after a null check.
        ReminderDao reminderDao = DaoFactory.INSTANCE.reminderDao(personDatabase);
        Preconditions.checkNotNull(reminderDao);
        return reminderDao;
    }
}
