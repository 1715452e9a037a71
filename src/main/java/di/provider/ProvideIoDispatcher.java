package di.provider;

import coroutines.CoroutineContext;

import inject.Factory;
import inject.Preconditions;

public abstract class ProvideIoDispatcher implements Factory {
    public static CoroutineContext provideIoDispatcher() {
        // Supplies DispatcherModule's IO dispatcher; a null result fails checkNotNull.
        CoroutineContext coroutineContext = DispatcherModule.INSTANCE.ioDispatcher();
        Preconditions.checkNotNull(coroutineContext);
        return coroutineContext;
    }
}
