/*
 * Static factory that obtains a PersonUpdateDao from the shared PersonDatabase via DaoFactory and
 * only returns it after checkNotNull confirms it is not null.
 */
package di.provider;

import app.event.dao.PersonUpdateDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideGroupDao implements Factory {
    public static PersonUpdateDao provideGroupDao(PersonDatabase personDatabase) {
        PersonUpdateDao personUpdateDao = DaoFactory.INSTANCE.personUpdateDao(personDatabase);
        Preconditions.checkNotNull(personUpdateDao);
        return personUpdateDao;
    }
}
