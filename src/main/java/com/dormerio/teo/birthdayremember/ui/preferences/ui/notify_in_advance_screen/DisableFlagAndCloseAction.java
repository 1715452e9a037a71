/*
 * Close callback of the days dialog: when run, it sets repeating to false and then calls
 * clearPending on the fragment's view model.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisableFlagAndCloseAction extends Lambda implements Function0 {

   final TaldeNexFragment fragment;

   DisableFlagAndCloseAction(TaldeNexFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * Both calls reach the same view model through the fragment's static accessor, in this order.
    */
   public final void disableFlagAndClose() {
      TaldeNexFragment.viewModelOf(this.fragment).setRepeating(false);
      TaldeNexFragment.viewModelOf(this.fragment).clearPending();
   }

   @Override
   public Object invoke() {
      disableFlagAndClose();
      return Unit.INSTANCE;
   }
}
