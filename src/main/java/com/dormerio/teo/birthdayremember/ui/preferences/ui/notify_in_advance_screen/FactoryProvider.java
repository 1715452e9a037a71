/*
 * Chooses the ViewModelProvider.Factory for the fragment's view model. It prefers the default
 * factory of the owner from the shared lazy, when that owner implements
 * HasDefaultViewModelProviderFactory and gives a non-null factory. Otherwise it falls back to the
 * fragment's own default factory.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {

    /**
     * Fallback source of the factory when the lazy owner offers none.
     */
    final Fragment fragment;
    /**
     * Same lazy owner that the store and extras providers read.
     */
    final Lazy owner;

    public FactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    public final ViewModelProvider.Factory invoke() {

       ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(this.owner);
       HasDefaultViewModelProviderFactory defaultProviderFactory;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            defaultProviderFactory = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            defaultProviderFactory = null;
        }

        if (defaultProviderFactory != null) {
            ViewModelProvider.Factory factory = defaultProviderFactory.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
      Fragment owningFragment = this.fragment;

      // The check fails at once, naming the property, if the fragment's factory is null, so invoke
      // never returns null.
      ViewModelProvider.Factory ownerFactory = owningFragment.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(ownerFactory, "defaultViewModelProviderFactory");
         return ownerFactory;
    }
}
