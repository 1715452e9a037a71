/*
 * Action bound to one notification row: when run, it asks the fragment's view model to remove the
 * notification with that row item's id.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.AdvanceItem;

final class SetReminderDateAction extends Lambda implements Function0 {

   final AdvanceItem item;
   final TaldeNexFragment fragment;

   SetReminderDateAction(AdvanceItem item, TaldeNexFragment fragment) {
      super(0);
      this.item = item;
      this.fragment = fragment;
   }

   public final void applySelectedDate() {
      // The id is a boxed Long that may be null; checkNotNull throws before removeNotification is
      // reached if a row whose item has no id is clicked.
      Long id = this.item.getId();
      Intrinsics.checkNotNull(id);
      TaldeNexFragment.viewModelOf(this.fragment).removeNotification(id);
   }

   @Override
   public Object invoke() {
      applySelectedDate();
      return Unit.INSTANCE;
   }
}
