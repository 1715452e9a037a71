/*
 * Static factory that gets an EventSyncDao from the given PersonDatabase through DaoFactory;
 * checkNotNull throws if that call yields null.
 */
package di.provider;

import app.event.dao.EventSyncDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideNoteDao implements Factory {
    public static EventSyncDao provideNoteDao(PersonDatabase personDatabase) {
        EventSyncDao eventSyncDao = DaoFactory.INSTANCE.eventSyncDao(personDatabase);
        Preconditions.checkNotNull(eventSyncDao);
        return eventSyncDao;
    }
}
