/*
 * Function0 that returns the fragment it was built with; the fragment constructor wraps it in
 * StoreOwnerProvider so the fragment itself serves as the ViewModelStoreOwner.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda implements Function0 {

   final Fragment fragment;

   public final Fragment invoke() {
      return fragment;
   }

   public ParentFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
