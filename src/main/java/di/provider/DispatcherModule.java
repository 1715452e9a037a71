/*
 * Singleton, reachable only through INSTANCE since the constructor is private, whose methods
 * return the IO, Main and Default dispatchers of kotlinx.coroutines; ClockModule and
 * ProvideIoDispatcher read it.
 */
package di.provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {}

    public final CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    public final CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    public final CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
