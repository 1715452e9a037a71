/*
 * Static factory that builds a UserService from a PreferenceStore through DaoFactory and rejects a
 * null result through checkNotNull.
 */
package di.provider;

import app.notifications.scheduling.PreferenceStore;
import app.user.repository.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseModuleA implements Factory {
    public static UserService provideImageLoader(PreferenceStore store) {
        return Preconditions.checkNotNull(DaoFactory.INSTANCE.userService(store));
    }
}
