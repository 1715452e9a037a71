/*
 * Static factory that wraps the supplied CoroutineContext into a CoroutineScope through
 * CoroutineScopeModule and refuses a null scope via checkNotNull before returning it.
 */
package di.provider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCoroutineScope implements Factory {
    public static CoroutineScope provideCoroutineScope(CoroutineContext coroutineContext) {
        CoroutineScope coroutineScope = CoroutineScopeModule.INSTANCE.coroutineScope(coroutineContext);
        Preconditions.checkNotNull(coroutineScope);
        return coroutineScope;
    }
}
