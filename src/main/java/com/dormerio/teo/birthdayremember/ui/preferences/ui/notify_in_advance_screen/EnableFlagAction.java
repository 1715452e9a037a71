/*
 * Click action for the screen's add button: when run, it sets the view model's repeating flag to
 * true and returns Unit, as Function0 requires.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnableFlagAction extends Lambda implements Function0 {

   final TaldeNexFragment fragment;

   EnableFlagAction(TaldeNexFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   public final void enableFlag() {
      TaldeNexFragment.viewModelOf(this.fragment).setRepeating(true);
   }

   @Override
   public Object invoke() {
      enableFlag();
      return Unit.INSTANCE;
   }
}
