/*
 * Static factory that gets a GalmeNixDao from the given PersonDatabase through DaoFactory,
 * throwing via checkNotNull rather than returning null.
 */
package di.provider;

import galmenix.dao.GalmeNixDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCoreDao implements Factory {
    public static GalmeNixDao provideCoreDao(PersonDatabase personDatabase) {
        GalmeNixDao result = DaoFactory.INSTANCE.galmeNixDao(personDatabase);
        Preconditions.checkNotNull(result);
        return result;
    }
}
