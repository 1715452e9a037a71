/*
 * Runs once before the first draw, registered in the fragment's onViewCreated, to start the enter
 * transition that was postponed there.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import android.view.View;

public final class PostLayoutRunnable implements Runnable {

   final View view;
   final TaldeNexFragment fragment;

   public final void run() {
      fragment.startPostponedEnterTransition();
   }

   public PostLayoutRunnable(View view, TaldeNexFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }
}
