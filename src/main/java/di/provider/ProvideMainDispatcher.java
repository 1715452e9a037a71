/*
 * The class is abstract and keeps nothing. Each call of its static method asks
 * DispatcherModule.INSTANCE for the dispatcher again and returns it only after the null check.
 */
package di.provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideMainDispatcher implements Factory {
    public static CoroutineDispatcher provideMainDispatcher() {
        // Supplies DispatcherModule's main-thread dispatcher; a null result fails checkNotNull.
        CoroutineDispatcher coroutineContext = DispatcherModule.INSTANCE.mainDispatcher();
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
