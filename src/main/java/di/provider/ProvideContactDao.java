/*
 * Static factory that builds a CustomEventRepository from both a Context and the PersonDatabase
 * through DaoFactory.contactDao2; checkNotNull throws instead of letting a null repository be
 * injected.
 */
package di.provider;

import repository.CustomEventRepository;

import android.content.Context;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideContactDao implements Factory {
    public static CustomEventRepository provideContactDao(Context context, PersonDatabase personDatabase) {
        CustomEventRepository contactDao = DaoFactory.INSTANCE.contactDao2(context, personDatabase);
        Preconditions.checkNotNull(contactDao);
        return contactDao;
    }
}
