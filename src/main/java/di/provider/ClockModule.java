/*
 * Static factory that hands out DispatcherModule's default coroutine dispatcher, with checkNotNull
 * stopping a null from reaching the injection graph.
 */
package di.provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClockModule implements Factory {
    public static CoroutineDispatcher provideDefaultDispatcher() {
        CoroutineDispatcher coroutineContext = DispatcherModule.INSTANCE.defaultDispatcher();
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
