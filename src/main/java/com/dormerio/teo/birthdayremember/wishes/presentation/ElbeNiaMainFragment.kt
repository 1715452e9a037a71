/*
 * Shows a Compose screen inside a fragment that lists wish entries from WishViewModel and lets the
 * user share, add, edit or remove them through dialogs. onCreateView sets the shared-axis
 * transitions and returns a ComposeView whose content is renderScreen, and onViewCreated adds top
 * padding and holds the enter transition until the first pre-draw. renderScreen collects the view
 * model's uiState and fills the LazyColumn through the lazyColumn extension. Each item is drawn by
 * ShowEditDeleteRow, which holds its own dialog flags and reports actions back through callbacks
 * bound to shareElbeNia and view model methods.
 */
package com.dormerio.teo.birthdayremember.wishes.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.TopBar
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.ui.theme.BirthdayReminderTheme
import theme.dimensions
import model.WishEntry
import elbenia.showAddEditWishDialog
import elbenia.showDeleteElbeNiaDialog
import elbenia.WishViewModel
import elbenia.showElbeNiaRow

/**
 * A fragment that lists all wish texts and lets the user share, add, edit and delete them.
 * It enters and returns with a shared axis transition along the Y axis.
 */
class ElbeNiaMainFragment : BaseFragment() {

    /**
     * Scoped to this fragment by the viewModels delegate. The list state and the addWish,
     * updateWish and saveElbeNia calls all go through this one instance.
     */
    private val viewModel by viewModels<WishViewModel>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Set before the view is returned so the fragment manager uses them when entering and when
        // popping. The true flag means the forward direction and false the backward one.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // the fragment's own, so it follows the view's life.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BirthdayReminderTheme {
                    renderScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add top padding
        addTopPadding(view)
        // Treat the root view as a single unit in transitions
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // The enter transition waits for the first pre-draw, so it starts only after the Compose
        // content has been measured and laid out.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    @Composable
    private fun renderScreen() {
        // Collects uiState only while the lifecycle is at least STARTED. The State object, not its
        // value, is handed to lazyColumn.
        val lazyColumnItems = viewModel.uiState.collectAsStateWithLifecycle()
        // Uses plain remember, so an open add dialog is not kept across activity recreation.
        val isAddDialogVisible = remember { mutableStateOf(false) }
        Column {
            TopBar(
                content = {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.wish_texts),
                            modifier = Modifier.weight(1f)
                        )
                        // Only raises the flag; the dialog itself is composed by the check near
                        // the end of this method.
                        IconButton(onClick = { isAddDialogVisible.value = true }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.titleSpacing))
            // weight(1f) lets the list take the height left below the top bar and the spacer.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(MaterialTheme.dimensions.screenPadding)
                    .weight(1f),
                contentPadding = PaddingValues(bottom = MaterialTheme.dimensions.bottomPadding),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing)
            ) {
                lazyColumn(lazyColumnItems)
            }
            if (isAddDialogVisible.value) {
                // Remembered inside the if, so it leaves composition when the dialog closes and
                // each new add dialog starts with empty text.
                val editTextValue = remember { mutableStateOf("") }
                // On confirm the current text goes to addWish unchecked, even if it is empty, and
                // then the dialog closes; dismiss closes it without saving.
                showAddEditWishDialog(
                    onDismiss = { isAddDialogVisible.value = false },
                    onConfirm = {
                        viewModel.addWish(editTextValue.value)
                        isAddDialogVisible.value = false
                    },
                    onTextChange = { newText -> editTextValue.value = newText },
                    text = editTextValue.value
                )
            }
        }
    }

    /**
     * Reads the list snapshot once, and both the key lambda and the item lambda index into that
     * same list.
     */
    private fun LazyListScope.lazyColumn(lazyColumnItems:  State<List<WishEntry>>) {
        val list = lazyColumnItems.value

        // Every entry needs a non-null id, because the !! throws otherwise, and ids must be
        // unique, since LazyColumn rejects duplicate keys.
        items(
            count = list.size,
            key = { index: Int ->
                // Return a stable and unique key for the item
                list[index].id!!
            }
        ) {
            // animateItem relies on the stable keys to animate insertions, removals and moves.
            ShowEditDeleteRow(
                item = list[it],
                onShareClicked = ::shareElbeNia,
                onDeleteClicked = viewModel::saveElbeNia,
                onUpdateClicked = viewModel::updateWish,
                modifier = Modifier.fillMaxWidth().animateItem()
            )
        }
    }

    /**
     * Sends the text as a plain-text ACTION_SEND through a system chooser titled with the share
     * string. The analytics event is logged after startActivity returns.
     */
    private fun shareElbeNia(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
        AnalyticsEvents.logOnlyMessageSend()
    }

    private fun addTopPadding(root: View) {
        // The base padding in pixels, applied on every Android version.
        val padTop = resources.getDimensionPixelSize(R.dimen.padding_card_top)
        // Add the system bar inset on top of the padding for Android 11 or higher
        if (isAndroid11OrHigher()) {
            // Runs on each insets dispatch and sets the top padding to the system bar inset plus
            // padTop, keeping the other sides as they are. For example, an inset of 63 px and a
            // padTop of 24 px give 87 px. The insets are returned unconsumed so children still
            // receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) {
                    v: View, insets: WindowInsetsCompat ->
                val systemBarTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.setPadding(v.paddingLeft, systemBarTop + padTop, v.paddingRight, v.paddingBottom)
                insets
            }
        } else { // must be lower than android 11
            // Below Android 11 only the fixed padding is applied, with no system bar inset added.
            root.setPadding(root.paddingLeft, padTop, root.paddingRight, root.paddingBottom)
        }
    }

    /**
     * The row composable uses no fragment state; it gets everything through its parameters.
     */
    companion object {
        @Composable
        private fun ShowEditDeleteRow(
                item: WishEntry,
                onShareClicked: (String) -> Unit,
                onDeleteClicked: (WishEntry) -> Unit,
                onUpdateClicked: (Long, String) -> Unit,
                modifier: Modifier) {
            // These per-row flags are remembered in the item's composition, which is keyed by id,
            // so an open dialog stays with its entry when the list changes.
            val openDeleteDialog = remember { mutableStateOf(false) }
            val openEditDialog = remember { mutableStateOf(false) }

            showElbeNiaRow(
                elbeNia = item,
                onClick = { onShareClicked.invoke(item.text) },
                onEdit = { openEditDialog.value = true },
                onDelete = { openDeleteDialog.value = true },
                modifier = modifier
            )

            // Confirm passes the whole entry to onDeleteClicked and then closes the dialog.
            // Dismiss and cancel only close it.
            if (openDeleteDialog.value) {
                showDeleteElbeNiaDialog(
                    onDismiss = { openDeleteDialog.value = false },
                    onConfirm = {
                        onDeleteClicked.invoke(item)
                        openDeleteDialog.value = false
                    },
                    onCancel = { openDeleteDialog.value = false }
                )
            }

            if (openEditDialog.value) {
                val text = item.text
                // Keyed on the entry's text, so if that text changes while the dialog is open the
                // buffer resets to it. Otherwise the user's typing is kept, and reopening starts
                // from the stored text.
                val editTextValue = remember(text) { mutableStateOf(item.text) }
                // Confirm sends the entry's id, which must not be null, together with the edited
                // text to onUpdateClicked.
                showAddEditWishDialog(
                    onDismiss = { openEditDialog.value = false },
                    onConfirm = {
                        onUpdateClicked.invoke(item.id!!, editTextValue.value)
                        openEditDialog.value = false
                    },
                    onTextChange = { newText -> editTextValue.value = newText },
                    text = editTextValue.value
                )
            }
        }
    }
}
