package di.provider;

import app.wish.db.ElbeNiaDao;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideStatisticsDao implements Factory {
    public static ElbeNiaDao provideStatisticsDao(PersonDatabase personDatabase) {
        // The ElbeNiaDao comes from the shared database; a null result fails checkNotNull.
        ElbeNiaDao elbeNiaDao = DaoFactory.INSTANCE.elbeNiaDao(personDatabase);
        Preconditions.checkNotNull(elbeNiaDao);
        return elbeNiaDao;
    }
}
