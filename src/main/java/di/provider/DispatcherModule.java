package di.provider;

import coroutines.CoroutineContext;
import coroutines.Dispatchers;

public final class DispatcherModule {
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {}

    /**
     * Each call asks Dispatchers afresh; this module holds no state of its own.
     */
    public final CoroutineContext ioDispatcher() {
        return Dispatchers.getIO();
    }

    public final CoroutineContext defaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
