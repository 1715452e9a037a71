/*
 * Static factory that obtains an EventPersonSaver from the shared PersonDatabase via DaoFactory
 * and returns it once checkNotNull has ruled out a null result.
 */
package di.provider;

import app.event.dao.EventPersonSaver;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSettingsDao implements Factory {
    public static EventPersonSaver provideSettingsDao(PersonDatabase personDatabase) {
        EventPersonSaver eventPersonSaver = DaoFactory.INSTANCE.eventPersonSaver(personDatabase);
        Preconditions.checkNotNull(eventPersonSaver);
        return eventPersonSaver;
    }
}
