/*
 * Supplies the CreationExtras used when a view model is created, as a zero-argument Kotlin
 * function. It tries an explicit producer first. It then tries the defaults of the
 * ViewModelStoreOwner obtained from the shared owner Lazy, and last falls back to an empty extras
 * object, so invoke never returns null.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public CreationExtrasSupplier(Function0<? extends CreationExtras> function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.owner = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras it;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // A null producer, or one that returns null, falls through to the owner's defaults.
        // SettingsFragment passes null here, so only the fallback path runs for it.
        Function0<? extends CreationExtras> function0 = this.extrasProducer;
        if (function0 != null) {
            if ((it = (CreationExtras) function0.invoke()) != null) {
                return it;
            }
        }
        ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt.a(this.owner);
        // An owner that doesn't expose default extras gets CreationExtras.Empty instead.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        CreationExtras defaultViewModelCreationExtras;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }

    final Function0<? extends CreationExtras> extrasProducer;
    final Lazy owner;
}
