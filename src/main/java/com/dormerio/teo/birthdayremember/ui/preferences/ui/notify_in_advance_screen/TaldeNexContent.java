/*
 * Draws the body of the advance-notification screen in Compose: a full-size box holding a header
 * and a scrolling column. The column has one row per notification item, then a spacer and an add
 * button. Screen state is read from the State passed in by TaldeNexScreenContent. After the box
 * closes, the days dialog is shown or the time picker opened when the state asks for them. Rows
 * and the button carry small action objects that call the fragment's view model, and the changed
 * state comes back through the same State.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dormerio.teo.birthdayremember.R;

import components.ComposeLoaderKt;

import j$.time.format.DateTimeFormatter;
import j$.time.format.DecimalStyle;
import j$.time.format.FormatStyle;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.AdvanceItem;

import theme.AppTokens;

import utils.AppUtils;

final class TaldeNexContent extends Lambda implements Function2 {

   /**
    * Host fragment, used for the context, the view model and the time picker.
    */
   final TaldeNexFragment fragment;
   /**
    * Collected UI state; each read goes through TaldeNexScreenContent.stateOf, so reads during
    * composition track changes.
    */
   final State state;

   TaldeNexContent(TaldeNexFragment fragment, State stateState) {
      super(2);
      this.fragment = fragment;
      this.state = stateState;
   }

   /**
    * $changed carries the caller's change bits for this composable's parameters.
    */
   public final void renderContent(Composer $composer, int $changed) {
      // When ($changed & 11) is 2 and the composer may skip, the previous output is kept; nothing
      // below runs, including the dialog and picker checks.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }

      // Tracing runs only while a composition trace is active and has no effect on layout.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1629147518, $changed, -1,
               "com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen.TaldeNexFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaldeNexFragment.kt:108)");
      }

      Modifier.Companion companion = Modifier.Companion;
      Modifier fillContainer = SizeKt.d(companion, 0.0F, 1, null);
      State stateHolder = state;
      TaldeNexFragment fragment = this.fragment;
      // Each group and node started here must be closed in reverse order by the end calls near the
      // end of the method; the pairs must balance.
      $composer.startReplaceableGroup(733328855);
      Alignment.Companion alignments = Alignment.Companion;
      // Box measure policy with top-start alignment and without forcing children to the box's
      // minimum size, so the header and column start at the top-left.
      MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, $composer, 0);
      $composer.startReplaceableGroup(-1323940314);
      int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
      CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
      ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
      Function0 constructor = nodeCompanion.getConstructor();
      Function3 materialized = LayoutKt.modifierMaterializerOf(fillContainer);
      // Node creation needs the expected applier; any other applier goes to invalidApplier.
      if (!($composer.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
      }
      $composer.startReusableNode();
      // On first composition a new layout node is created; on recomposition the existing node is
      // reused.
      if ($composer.getInserting()) {
         $composer.createNode(constructor);
      } else {
         $composer.useNode();
      }

      Composer boxUpdater = Updater.a($composer);
      Updater.b(boxUpdater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
      Updater.b(boxUpdater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
      Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
      // The key hash is pushed to the node only when inserting or when it differs from the
      // remembered value, which avoids redundant updates.
      if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), compositeKeyHash)) {
         boxUpdater.updateRememberedValue(compositeKeyHash);
         boxUpdater.apply(compositeKeyHash, setCompositeKeyHash);
      }

      materialized.invoke(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, 0);
      $composer.startReplaceableGroup(2058660585);
      BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
      ComposeLoaderKt.Header(SizeKt.f(companion, 0.0F, 1, null), $composer, 6, 0);

      Modifier modifier1 = SizeKt.d(companion, 0.0F, 1, null);
      MaterialTheme tokens = MaterialTheme.INSTANCE;
      int tokensStable = MaterialTheme.$stable;
      // The column modifier is built from the theme's screen padding, a scroll state remembered
      // from position 0, and the theme's item padding. The remembered scroll state keeps the
      // scroll offset across recompositions.
      Modifier modifier2 = androidx.compose.foundation.layout.b_2.b(
            ScrollKt.d(
                  androidx.compose.foundation.layout.d_2.e(modifier1, AppTokens.getTokens(tokens, $composer, tokensStable).getScreenPadding()),
                  ScrollKt.rememberScrollState(0, $composer, 0, 1),
                  false,
                  null,
                  false,
                  14,
                  null
            ),
            0.0F,
            AppTokens.getTokens(tokens, $composer, tokensStable).getItemPadding(),
            1,
            null
      );

      // Column children are separated by the theme's item spacing.
      Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.j(AppTokens.getTokens(tokens, $composer, tokensStable).getItemSpacing());
      $composer.startReplaceableGroup(-483455358);
      // Column children are aligned to the start edge.
      MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignments.getStart(), $composer, 0);
      $composer.startReplaceableGroup(-1323940314);
      int columnHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
      CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
      Function0 columnFactory = nodeCompanion.getConstructor();
      Function3 columnMaterial = LayoutKt.modifierMaterializerOf(modifier2);
      if (!($composer.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
      }

      $composer.startReusableNode();
      if ($composer.getInserting()) {
         $composer.createNode(columnFactory);
      } else {
         $composer.useNode();
      }

      Composer columnUpdater = Updater.a($composer);
      Updater.b(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
      Updater.b(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
      Function2 columnSetHash = nodeCompanion.getSetCompositeKeyHash();
      if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
         columnUpdater.updateRememberedValue(columnHash);
         columnUpdater.apply(columnHash, columnSetHash);
      }

      columnMaterial.invoke(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, 0);
      $composer.startReplaceableGroup(2058660585);
      ColumnScope column = ColumnScopeInstance.INSTANCE;
      $composer.startReplaceableGroup(-1244087781);
      // Items are drawn in list order; an empty list draws no rows, leaving only the spacer and
      // the add button.
      for (AdvanceItem item :
         (List<AdvanceItem>) TaldeNexScreenContent.stateOf(stateHolder).getItems()) {
         $composer.startReplaceableGroup(-492369756);
         // The locale is read from the fragment's context only when this slot is first composed,
         // then reused from the composer, so it is not reread on later recompositions.
         Object localeValue = $composer.rememberedValue();
         if (localeValue == Composer.Companion.getEmpty()) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            localeValue = AppUtils.getLocale(context);
            $composer.updateRememberedValue(localeValue);
         }
         $composer.endReplaceableGroup();
         Locale locale = (Locale)localeValue;

         $composer.startReplaceableGroup(-492369756);
         // changed() stores the item's time in the slot table and reports whether it differs from
         // the value seen at this position last time.
         boolean timeChanged = $composer.changed(item.getTime());
         Object formattedTime = $composer.rememberedValue();
         // The formatted time is keyed on the item's time, so it is recomputed whenever the time
         // at this position changes.
         if (timeChanged || formattedTime == Composer.Companion.getEmpty()) {
            // Short localized time style with the locale's digits, e.g. 18:30 in a 24-hour locale
            // or 6:30 PM in US English.
            DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale).withDecimalStyle(DecimalStyle.of(locale));
            formattedTime = item.getTime().format(formatter);
            $composer.updateRememberedValue(formattedTime);
         }
         $composer.endReplaceableGroup();
         String time = (String)formattedTime;

         // The plural form is chosen by the absolute day count, so a negative count still picks a
         // valid form. The signed count and the formatted time fill the placeholders, e.g. 3 and
         // 09:00.
         String label = StringResources_androidKt.pluralStringResource(
            R.plurals.notification_advance_text,
            Math.abs(item.getDaysBefore()),
            new Object[]{item.getDaysBefore(), time},
            $composer,
            518);

         // Each row's modifier takes the theme's item padding.
         Modifier itemModifier = SizeKt.b(
            SizeKt.f(Modifier.Companion, 0.0F, 1, null),
            0.0F,
            AppTokens.getTokens(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable).getItemPadding(),
            1,
            null);

         // A new SetReminderDateAction is built per row on each composition and bound to that
         // row's item, so a row click removes that item's notification.
         ComposeLoaderKt.NotificationRow(new SetReminderDateAction(item, fragment), itemModifier, label, $composer, 0, 0);
      }

      $composer.endReplaceableGroup();
      Modifier.Companion spacerCompanion = Modifier.Companion;
      // Spacer sized with the theme's section spacing, separating the rows from the add button.
      Modifier spacerModifier = SizeKt.g(
         spacerCompanion,
         AppTokens.getTokens(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable).getSectionSpacing());
      SpacerKt.Spacer(spacerModifier, $composer, 0);
      // The add button sets repeating to true through EnableFlagAction.
      ComposeLoaderKt.AddButton(new EnableFlagAction(fragment), column.align(spacerCompanion, Alignment.Companion.d()), $composer, 0, 0);
      // These end calls close, in reverse order, what was opened for the column and then for the
      // box.
      $composer.endReplaceableGroup();
      $composer.endNode();
      $composer.endReplaceableGroup();
      $composer.endReplaceableGroup();
      $composer.endReplaceableGroup();
      $composer.endNode();
      $composer.endReplaceableGroup();
      $composer.endReplaceableGroup();
      // Composed after the box is closed, so the dialog is not part of the column; closing it runs
      // DisableFlagAndCloseAction and choosing a day runs SetDaysBeforeAction.
      if (TaldeNexScreenContent.stateOf(stateHolder).isDaysDialogVisible()) {
         Function0 onClose = new DisableFlagAndCloseAction(fragment);
         Function1 onSelect = new SetDaysBeforeAction(fragment);
         ComposeLoaderKt.DaysDialog(onClose, onSelect, (Modifier)null, $composer, 0, 4);
      }

      if (TaldeNexScreenContent.stateOf(stateHolder).isTimePickerVisible()) {
         // This is called during composition, so the flag is cleared as the picker opens; a
         // recomposition or a dismissal without a button opens no second picker.
         TaldeNexFragment.openTimePickerOf(fragment);
         TaldeNexFragment.viewModelOf(fragment).setSilent(false);
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

   @Override
   public Object invoke(Object $composer, Object $changed) {
      // Unboxes Compose's generic arguments into the composer and the int change bits.
      renderContent((Composer)$composer, ((Number)$changed).intValue());
      return Unit.INSTANCE;
   }
}
