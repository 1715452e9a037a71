/*
 * Wraps a dispatcher of type H_2 and sends every overridden call either to that delegate or to the
 * dispatcher returned by b0_2.d(), depending on a volatile int flag. The flag starts at 1, so
 * calls go to b0_2.d() until setDeferred(false) switches them to the delegate. The flag can be
 * flipped either way at any time.
 */
package app.painter;

import Ra.H_2;
import Ra.b0_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import ua.i_2;

final class DeferredDispatchCoroutineDispatcher extends H_2 {

    private final H_2 delegate;

    public DeferredDispatchCoroutineDispatcher(H_2 dispatcher) {
        delegate = dispatcher;
        q = 1;
    }

    // Deferred flag; the field updater looks it up by the name "q"
    private volatile int q;
    private static final AtomicIntegerFieldUpdater deferredFlagUpdater;

    static {
        deferredFlagUpdater = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatchCoroutineDispatcher.class, "q");
    }

    @Override
    public boolean l1(i_2 context) {
        return resolveDispatcher().l1(context);
    }

    @Override
    public void j1(i_2 context, Runnable rbl) {
        resolveDispatcher().j1(context, rbl);
    }

    @Override
    public void k1(i_2 context, Runnable rbl) {
        resolveDispatcher().k1(context, rbl);
    }

    @Override
    public H_2 n1(int i, String s) {
        return resolveDispatcher().n1(i, s);
    }

    @Override
    public String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ')';
    }

    private final H_2 resolveDispatcher() {
        // A flag of 1 selects b0_2.d(); any other value, including the 0 written by
        // setDeferred(false), selects the delegate.
        return getDeferredFlagUpdater().get(this) == 1 ? b0_2.d() : this.delegate;
    }

    public final void setDeferred(boolean b) {
        // A plain volatile write; the next resolveDispatcher call sees the new target.
        q = b ? 1 : 0;
    }

    private static final AtomicIntegerFieldUpdater getDeferredFlagUpdater() {
        return deferredFlagUpdater;
    }

}
