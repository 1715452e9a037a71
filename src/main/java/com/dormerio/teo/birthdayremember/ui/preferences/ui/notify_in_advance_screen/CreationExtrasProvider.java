/*
 * Supplies the CreationExtras used when the fragment's view model is created. It first asks the
 * optional producer given at construction. If there is no producer, or it yields null, it uses the
 * default extras of the owner taken from the shared lazy. When that owner has no defaults it
 * returns CreationExtras.Empty. The fragment constructor passes the same lazy owner to the store
 * and factory providers.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    /**
     * Lazy that yields the store owner; it is read only inside invoke, so nothing is resolved at
     * construction.
     */
    final Lazy owner;

    /**
     * Optional producer of extras; the fragment constructor passes null here, so extras come from
     * the fallback below.
     */
    final Function0 provider;

    public final CreationExtras invoke() {
        Function0 extrasProducer = provider;
        CreationExtras creationExtras;

        // A producer that returns null is treated like no producer and falls through to the
        // defaults.
        if (extrasProducer != null) {
            creationExtras = (CreationExtras) extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }


        ViewModelStoreOwner ownerInstance = FragmentViewModelLazyKt.a(this.owner);

        HasDefaultViewModelProviderFactory defaultProviderFactory;
        if (ownerInstance instanceof HasDefaultViewModelProviderFactory) {
            defaultProviderFactory = (HasDefaultViewModelProviderFactory) ownerInstance;
        } else {
            defaultProviderFactory = null;
        }

        // Owners without default-factory support get CreationExtras.Empty instead of null, so
        // invoke never returns null.
        if (defaultProviderFactory != null) {
            creationExtras = defaultProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }

        return creationExtras;
    }

    public CreationExtrasProvider(Function0 provider, Lazy owner) {
        super(0);
        this.provider = provider;
        this.owner = owner;
    }

}
