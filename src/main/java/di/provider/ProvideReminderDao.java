/*
 * Static factory that obtains a TransactionalDao from the shared PersonDatabase via DaoFactory and
 * returns it once checkNotNull has ruled out a null result.
 */
package di.provider;

import app.event.dao.TransactionalDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideReminderDao implements Factory {
    public static TransactionalDao provideReminderDao(PersonDatabase personDatabase) {
        TransactionalDao transactionalDao = DaoFactory.INSTANCE.transactionalDao(personDatabase);
        Preconditions.checkNotNull(transactionalDao);
        return transactionalDao;
    }
}
