/*
 * Static factory that hands out DispatcherModule's IO coroutine dispatcher, with checkNotNull
 * stopping a null from being injected.
 */
package di.provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideIoDispatcher implements Factory {
    public static CoroutineDispatcher provideIoDispatcher() {
        CoroutineDispatcher coroutineContext = DispatcherModule.INSTANCE.ioDispatcher();
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
