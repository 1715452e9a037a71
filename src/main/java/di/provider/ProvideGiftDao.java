/*
 * Static factory that obtains a BirthdayGroupDao from the shared PersonDatabase via DaoFactory,
 * with checkNotNull making a null DAO fail at creation time instead of on first use.
 */
package di.provider;

import app.event.dao.BirthdayGroupDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideGiftDao implements Factory {
    public static BirthdayGroupDao provideGiftDao(PersonDatabase personDatabase) {
        BirthdayGroupDao birthdayGroupDao = DaoFactory.INSTANCE.birthdayGroupDao(personDatabase);
        Preconditions.checkNotNull(birthdayGroupDao);
        return birthdayGroupDao;
    }
}
