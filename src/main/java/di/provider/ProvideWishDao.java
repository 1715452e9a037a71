/*
 * Static factory that gets a BirthdayDao from the given PersonDatabase through DaoFactory and
 * returns it once checkNotNull has ruled out null.
 */
package di.provider;

import app.event.dao.BirthdayDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideWishDao implements Factory {
    public static BirthdayDao provideWishDao(PersonDatabase personDatabase) {
        BirthdayDao birthdayDao = DaoFactory.INSTANCE.birthdayDao(personDatabase);
        Preconditions.checkNotNull(birthdayDao);
        return birthdayDao;
    }
}
