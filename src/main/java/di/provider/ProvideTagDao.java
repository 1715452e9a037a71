/*
 * Static factory that gets an EventDao2 from the given PersonDatabase through DaoFactory and
 * returns it once checkNotNull has ruled out null.
 */
package di.provider;

import app.event.dao.EventDao2;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTagDao implements Factory {
    public static EventDao2 provideTagDao(PersonDatabase personDatabase) {
        EventDao2 eventDao2 = DaoFactory.INSTANCE.eventDao2(personDatabase);
        Preconditions.checkNotNull(eventDao2);
        return eventDao2;
    }
}
