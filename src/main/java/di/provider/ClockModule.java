package di.provider;

import coroutines.CoroutineContext;

import inject.Factory;
import inject.Preconditions;

public abstract class ClockModule implements Factory {
    /**
     * Supplies DispatcherModule's default dispatcher; a null result fails checkNotNull.
     */
    public static CoroutineContext provideDefaultDispatcher() {
        CoroutineContext coroutineContext = DispatcherModule.INSTANCE.defaultDispatcher();
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
