/*
 * Bridges the view model's UI state into Compose. It collects the view model's state flow as a
 * lifecycle-aware State. It passes that State to TaldeNexContent inside a full-size Surface
 * colored from the theme. stateOf gives TaldeNexContent a typed read of the current
 * NotifyAdvanceUiState.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import uistate.NotifyAdvanceUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TaldeNexScreenContent extends Lambda implements Function2 {

   final TaldeNexFragment fragment;

   /**
    * Unchecked cast: the State must hold a NotifyAdvanceUiState, or reading it throws
    * ClassCastException.
    */
   private static NotifyAdvanceUiState readState(State state) {
      return (NotifyAdvanceUiState)state.getValue();
   }

   public static final NotifyAdvanceUiState stateOf(State state) {
      return readState(state);
   }

   public final void renderScreen(Composer $composer, int $changed) {
      // Same skip rule as the other composables: unchanged arguments plus a skipping composer keep
      // the previous output.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1364129342, $changed, -1,
               "com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen.TaldeNexFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (TaldeNexFragment.kt:101)");
      }

      // A null lifecycle owner means the composition's current lifecycle owner is used; collection
      // follows that lifecycle, and the initial value comes from the flow.
      State state = FlowExtKt.collectAsStateWithLifecycle(
         TaldeNexFragment.viewModelOf(fragment).getUiStateFlow(),
         (LifecycleOwner)null,
         null,
         null,
         $composer,
         8,
         7);

      // Packed color value passed to the Surface as its background.
      long containerColor = MaterialTheme.INSTANCE.getColors($composer, MaterialTheme.$stable).c();
      // The content lambda is keyed -1629147518, matching TaldeNexContent's trace key, and
      // captures the collected State so reads inside it track state changes.
      SurfaceKt.a(
         (Modifier)SizeKt.d((Modifier)Modifier.Companion, (float)0.0F, (int)1, (Object)null),
         null,
         containerColor,
         0L,
         null,
         (float)0.0F,
            ComposableLambdaKt.composableLambda(
                  $composer,
                  -1629147518,
                  true,
                  new TaldeNexContent(fragment, state)),
         $composer,
         1572870,
         58);

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

   @Override
   public Object invoke(Object $composer, Object $changed) {
      renderScreen((Composer)$composer, ((Number)$changed).intValue());
      return Unit.INSTANCE;
   }

   TaldeNexScreenContent(TaldeNexFragment fragment) {
      super(2);
      this.fragment = fragment;
   }
}
