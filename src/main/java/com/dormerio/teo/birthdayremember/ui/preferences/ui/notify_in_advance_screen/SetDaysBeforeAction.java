/*
 * Selection callback of the days dialog: it receives the chosen day count as a boxed Number and
 * unboxes it to int.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetDaysBeforeAction extends Lambda implements Function1 {

   final TaldeNexFragment fragment;

   SetDaysBeforeAction(TaldeNexFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object p1) {
      setDaysBefore(((Number)p1).intValue());
      return Unit.INSTANCE;
   }

   /**
    * Three writes in order: the day count, repeating false, then silent true; e.g. choosing 7
    * stores 7 days, turns repeating off and sets silent.
    */
   public final void setDaysBefore(int it) {
      TaldeNexFragment.viewModelOf(this.fragment).setDaysBefore(it);
      TaldeNexFragment.viewModelOf(this.fragment).setRepeating(false);
      TaldeNexFragment.viewModelOf(this.fragment).setSilent(true);
   }
}
