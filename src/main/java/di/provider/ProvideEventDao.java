/*
 * Static factory that gets a CardDao2 from the given PersonDatabase through DaoFactory and returns
 * it once checkNotNull has ruled out null.
 */
package di.provider;

import app.event.dao.CardDao2;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideEventDao implements Factory {
    public static CardDao2 provideEventDao(PersonDatabase personDatabase) {
        CardDao2 result = DaoFactory.INSTANCE.cardDao2(personDatabase);
        Preconditions.checkNotNull(result);
        return result;
    }
}
