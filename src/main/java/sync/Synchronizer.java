/*
 * Sync contract: fetchUpdates and applyUpdate take a Continuation and so act as Kotlin suspend
 * functions, while getState returns at once.
 */
package sync;

import kotlin.coroutines.Continuation;
import stream.Sink;
import stream.Source;

public interface Synchronizer {

    Object fetchUpdates(Source stateVector, Continuation continuation);

    Object applyUpdate(Object title, Sink update, Continuation continuation);

    Object getState();
}
