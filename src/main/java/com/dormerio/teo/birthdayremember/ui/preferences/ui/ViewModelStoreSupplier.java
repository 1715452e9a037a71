/*
 * Supplies the ViewModelStore that holds the settings view model. It reads the store from the
 * ViewModelStoreOwner obtained through the shared owner Lazy each time invoke runs.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt.a(this.owner).getViewModelStore();
    }

    final Lazy owner;
}
