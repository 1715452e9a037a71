/*
 * Static factory that builds the PersonDatabase from a Context via DaoFactory; the DAO providers
 * in this package take that database as their input, and checkNotNull rejects null.
 */
package di.provider;

import android.content.Context;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePersonDatabase implements Factory {
    public static PersonDatabase providePersonDatabase(Context context) {
        PersonDatabase personDatabase = DaoFactory.INSTANCE.personDatabase(context);
        Preconditions.checkNotNull(personDatabase);
        return personDatabase;
    }

}
