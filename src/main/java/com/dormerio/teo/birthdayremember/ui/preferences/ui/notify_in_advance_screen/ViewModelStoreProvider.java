/*
 * Supplies the ViewModelStore for the fragment's view model from the owner held in the shared
 * lazy. The lazy is read only when invoke runs, and the returned store decides how long the view
 * model lives.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

   final Lazy owner;

   public final ViewModelStore invoke() {

      ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(this.owner);
      return storeOwner.getViewModelStore();
   }

   public ViewModelStoreProvider(Lazy owner) {
      super(0);
      this.owner = owner;
   }
}
