/*
 * Holds prebuilt composable lambdas, each drawing one fixed icon or text label from resources as
 * slot content. Every lambda has the same shape. It calls skipToGroupEnd when the changed mask and
 * the composer allow skipping. Otherwise it opens a trace section if tracing is on, emits its
 * content and closes the trace. Five lambdas take a RowScope receiver and test the 0x11 mask, and
 * the other three test the 3 mask. The two dropdown lambdas also build their own row node by hand,
 * and that node must stay balanced between startReusableNode and endNode.
 */
package elbenia

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

import lambdas.composableLambdaInstance

import layout.Arrangement
import layout.RowScope
import layout.RowScopeInstance
import layout.Spacer
import layout.rowMeasurePolicy

import material.Icon
import material.MaterialTheme
import material.Text

import node.ComposeUiNode

import res.painterResource
import res.stringResource

import runtime.Composer
import runtime.Updater
import runtime.currentCompositeKeyHash
import runtime.invalidApplier
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart

import theme.getDimension

import ui.Alignment

/**
 * Because this is a singleton object, each lambda below is created once and the same instance is
 * handed to every caller.
 */
object ElbeNiaComposables {
    /**
     * Draws the ic_stars icon with no content description. The first number given to
     * composableLambdaInstance is repeated in traceEventStart below.
     */
    val leadingIconLambda =
        composableLambdaInstance(
            365916001,
            false,
        ) { composer: Composer, changed: Int ->
            // Skips when nothing changed since the last composition.
            if ((changed and 3) == 2 && composer.skipping) {
                // Worked values: changed = 2 gives 2 and 3 = 2, so the body is skipped when the
                // composer is also skipping. changed = 0 or 3 gives 0 or 3, so the body always
                // runs.
                composer.skipToGroupEnd()
            } else {
                // The start and end trace calls are each guarded by isTraceInProgress, so no trace
                // section is opened or closed when tracing is off.
                if (isTraceInProgress()) {
                    traceEventStart(
                        365916001,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-1.<anonymous> (ElbeNiaMainFragment.kt:125)",
                    )
                }
                // Passes 0L as the fourth argument, where trailingIconLambda passes a theme color.
                Icon(
                    painterResource(R.drawable.ic_stars, composer, 6),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
                // Closes the section opened above; a skipped run never opens one, so it has
                // nothing to close.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Draws the ic_cancel icon with the same skip and trace steps as leadingIconLambda.
     */
    val trailingIconLambda =
        composableLambdaInstance(
            -457280720,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -457280720,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-2.<anonymous> (ElbeNiaMainFragment.kt:337)",
                    )
                }
                // The color comes from the current theme's iconColor, read through the composer on
                // every run that is not skipped.
                Icon(
                    painterResource(R.drawable.ic_cancel, composer, 6),
                    null,
                    null,
                    MaterialTheme.colorScheme(composer, MaterialTheme.stable).iconColor,
                    composer,
                    48,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Row-receiver content that builds its own row node holding the ic_hourglass_top icon, a small
     * spacer and the delete_all_sms string.
     */
    val dropdownEditItemLambda =
        composableLambdaInstance(
            850668740,
            false,
        ) { dropdownMenuItem: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // With the 0x11 mask, changed = 0x10 gives 16 and may skip. changed = 0x11 or 0x01
                // gives 17 or 1, so the row is rebuilt.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        850668740,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-3.<anonymous> (ElbeNiaMainFragment.kt:355)",
                    )
                }
                // Row node holding icon, spacer and label.
                val modifier = Modifier
                // Children are laid out from the start edge and aligned to the top of the row.
                val measurePolicy = rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
                // The key hash for this position in the composition is read here and stored on the
                // node further down.
                val compositeKeyHash = currentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(modifier)
                val uiNode = ComposeUiNode
                val factory = uiNode.Constructor
                // Checked before any node work, so invalidApplier is reached before a node is
                // started when there is no applier to attach it to.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // Opens the node group; every path after this must reach endNode below or the
                // composer's groups go out of balance.
                composer.startReusableNode()
                // On first composition a new node is made from the ComposeUiNode constructor; on
                // later passes the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Each Updater.set call writes one value onto the current node through the given
                // setter.
                val updater = Updater.create(composer)
                Updater.set(updater, measurePolicy, uiNode.SetMeasurePolicy)
                Updater.set(updater, currentCompositionLocalMap, uiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                // The hash is written to the node only when the node is new or the remembered hash
                // differs, so an unchanged hash costs no write.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // The modifier is applied after the measure policy, locals and key hash.
                Updater.set(updater, materializedModifier, uiNode.SetModifier)
                val rowScope = RowScopeInstance
                // Icon, spacer and text are emitted between node creation and endNode, so all
                // three become children of this row.
                Icon(
                    painterResource(R.drawable.ic_hourglass_top, composer, 6),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
                // The gap between icon and label is the theme's smallSpacing dimension.
                Spacer(modifier.width(MaterialTheme.getDimension(composer, MaterialTheme.stable).smallSpacing), composer, 0)
                Text(
                    stringResource(R.string.delete_all_sms, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                // Closes the node opened by startReusableNode.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Same hand-built row as dropdownEditItemLambda, but with the ic_outline_delete_forever icon
     * and the edited_sms_all_delete string.
     */
    val dropdownDeleteItemLambda =
        composableLambdaInstance(
            -592833029,
            false,
        ) { dropdownMenuItem: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // Like the other row-receiver lambdas, it may skip only when changed and 0x11
                // equals exactly 16.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -592833029,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-4.<anonymous> (ElbeNiaMainFragment.kt:377)",
                    )
                }
                // Row node holding icon, spacer and label.
                val modifier = Modifier
                val measurePolicy = rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
                val compositeKeyHash = currentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(modifier)
                val uiNode = ComposeUiNode
                val factory = uiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                // Must stay paired with the endNode at the end of this branch.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater.create(composer)
                Updater.set(updater, measurePolicy, uiNode.SetMeasurePolicy)
                Updater.set(updater, currentCompositionLocalMap, uiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                // As in dropdownEditItemLambda, the key hash is rewritten only for a new node or a
                // changed hash.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set(updater, materializedModifier, uiNode.SetModifier)
                val rowScope = RowScopeInstance
                Icon(
                    painterResource(R.drawable.ic_outline_delete_forever, composer, 6),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
                // Uses the same smallSpacing gap as the edit item.
                Spacer(modifier.width(MaterialTheme.getDimension(composer, MaterialTheme.stable).smallSpacing), composer, 0)
                Text(
                    stringResource(R.string.edited_sms_all_delete, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                // The row is ended before the trace section closes, so node and trace stay nested.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Row-receiver content showing only the congratulations_notification_settings string. It
     * builds no node of its own, so Text is emitted straight into whatever node the caller is
     * building.
     */
    val birthdayReminderLabelLambda =
        composableLambdaInstance(
            -1872762941,
            false,
        ) { birthdayReminderButton: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1872762941,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-5.<anonymous> (ElbeNiaMainFragment.kt:480)",
                    )
                }
                Text(
                    stringResource(R.string.congratulations_notification_settings, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Row-receiver content whose only child is the unlock_get_all_for_free_textButton_label
     * string.
     */
    val textButtonLambda =
        composableLambdaInstance(
            1483537435,
            false,
        ) { textButton: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1483537435,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-6.<anonymous> (ElbeNiaMainFragment.kt:501)",
                    )
                }
                Text(
                    stringResource(R.string.unlock_get_all_for_free_textButton_label, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Same as textButtonLambda but shows the open_ai_settings_textButton_label string. The string
     * is fixed inside each body, so each label needs its own lambda.
     */
    val textButtonAltLambda =
        composableLambdaInstance(
            75811485,
            false,
        ) { textButton: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        75811485,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-7.<anonymous> (ElbeNiaMainFragment.kt:506)",
                    )
                }
                Text(
                    stringResource(R.string.open_ai_settings_textButton_label, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Shows the unlock_get_all_for_free_button_label string. It has no RowScope receiver, so it
     * uses the 3 mask like the icon lambdas instead of 0x11.
     */
    val buttonLabelLambda =
        composableLambdaInstance(
            -1034265758,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1034265758,
                        changed,
                        -1,
                        "com.dormerio.teo.birthdayremember.wishes.presentation.ComposableSingletons\$ElbeNiaMainFragmentKt.lambda-8.<anonymous> (ElbeNiaMainFragment.kt:510)",
                    )
                }
                Text(
                    stringResource(R.string.unlock_get_all_for_free_button_label, composer, 6),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
