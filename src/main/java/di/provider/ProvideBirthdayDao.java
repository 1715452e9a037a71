/*
 * Static factory that gets an EventDao from the given PersonDatabase through DaoFactory and
 * returns it once checkNotNull has ruled out null.
 */
package di.provider;

import app.event.dao.EventDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideBirthdayDao implements Factory {
    public static EventDao provideBirthdayDao(PersonDatabase personDatabase) {
        EventDao eventDao = DaoFactory.INSTANCE.eventDao(personDatabase);
        Preconditions.checkNotNull(eventDao);
        return eventDao;
    }
}
