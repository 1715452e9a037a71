/*
 * Runs the data sheet, groups, custom event types, cards and wish texts from MainActivity. At each
 * step it checks the destination, the texts on screen and the rows left in storage. savePersons
 * seeds people through app.save before the activity starts, and persons reads them back with raw
 * SQL, so checks see names, notes and group names as stored. The compose rule launches nothing
 * itself. It finds Compose nodes in whatever the activity AppDriver started is showing, which the
 * wish-text screen needs. Every test starts and ends with freshInstall.
 */
package app.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.CardAdapter
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import di.provider.DaoFactory
import kotlinx.coroutines.flow.first
import wishesdata.ElbeNiaRepositoryImpl
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnySibling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Data sheet, groups, custom event types, cards and wish texts, each run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SheetCardsJobsTest {
    private val app = AppDriver()
    private val context = app.context

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun reset() = app.freshInstall()

    /**
     * Each name gets one event on day 10 plus its index, in month 5 of 1990, with event type id 1.
     * For "Ana", "Bob" that gives 10/5 and 11/5.
     */
    private fun savePersons(vararg names: String) = app.save(*names.mapIndexed { i, name ->
        PersonAndEvents(Person(contactName = name), listOf(Event(day = 10 + i, month = 5, year = 1990, eventTypeId = 1)))
    }.toTypedArray())

    /**
     * The LEFT JOIN keeps people with no group, whose third column is then null. ORDER BY name
     * makes the result independent of insertion order. Each row is [name, wish_list, group_name].
     */
    private fun persons() = app.db { db ->
        db.openHelper.readableDatabase.query(
            "SELECT name, wish_list, group_name FROM person LEFT JOIN birthday_group ON parent_group_id = group_id ORDER BY name"
        ).use { c -> List(c.count) { c.moveToNext(); listOf(c.getString(0), c.getString(1), c.getString(2)) } }
    }

    @Test
    fun customEventTypesAreAddedFromTheAddSheet(): Unit = with(app) {
        start(paid = true)
        pick(R.id.navViewEnd, R.id.add_reminder_button_add)
        assertEquals(R.id.customEventsFragment, destination())
        click(R.id.btnAddCustomEvent)
        // A name made only of spaces is refused with the enter_a_name text, and the dialog stays
        // open so the next name can be typed into it.
        type(R.id.et_custom_event_name, "  ")
        click(R.id.custom_event_save_button)
        assertTrue(texts().toString(), context.getString(R.string.enter_a_name) in texts())
        type(R.id.et_custom_event_name, "Graduation")
        click(R.id.custom_event_save_button)
        click(R.id.btnAddCustomEvent)
        type(R.id.et_custom_event_name, "Name day")
        click(R.id.custom_event_save_button)
        assertEquals(R.id.customEventsFragment, destination())
        assertTrue(texts().toString(), texts().containsAll(listOf("Graduation", "Name day")))
        // Custom event types are read back through getAllBirthdayGroups on the transactional dao,
        // and both new names must be in that list.
        val names = db { it.getTransactionalDao().getAllBirthdayGroups().map { type -> type.name } }
        assertTrue(names.toString(), names.containsAll(listOf("Graduation", "Name day")))
    }

    @Test
    fun groupsAreAddedFromTheAddSheetOnAPaidVersion(): Unit = with(app) {
        start(paid = true)
        pick(R.id.navViewEnd, R.id.add_group_button_add)
        assertEquals(R.id.edit_group_fragment, destination())
        // Each pass opens the search field and checks that a whitespace-only entry hides
        // list_first_button. It then types the real name and taps that button to add the group.
        for (name in listOf("Neighbours", "Club")) {
            assertTrue(view<View>(R.id.button).run { isShown && height > 0 })
            click(R.id.button)
            assertTrue(view<View>(R.id.search_input).isShown)
            type(R.id.search_input, " ")
            assertEquals(View.INVISIBLE, view<View>(R.id.list_first_button).visibility)
            type(R.id.search_input, name)
            click(R.id.list_first_button)
        }
        // "Friends" is expected next to the two new groups even though this test never adds it.
        assertTrue(texts().toString(), texts().containsAll(listOf("Friends", "Neighbours", "Club")))
        val names = db { it.getBirthdayGroupDao().getAllBirthdayGroups().map { group -> group.groupName } }
        assertTrue(names.toString(), names.containsAll(listOf("Neighbours", "Club")))

        // a row's delete asks first, and the dialog's button that reads Delete deletes the group
        val club = view<RecyclerView>(R.id.list_recycler_view).children
            .first { it.findViewById<EditText>(R.id.sheet_group_name).text.toString() == "Club" }
        assertTrue(club.findViewById<View>(R.id.sheet_group_delete).performClick())
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The Delete button is found by its label, not its position, so the check holds whichever
        // of the positive or negative buttons carries that text.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map(dialog::getButton)
            .first { it.text.toString() == context.getString(R.string.delete) }.performClick()
        // The delete lands asynchronously, so idleUntil keeps settling until the group is gone
        // from storage. Only then are the on-screen texts checked.
        idleUntil { "Club" !in db { it.getBirthdayGroupDao().getAllBirthdayGroups().map { group -> group.groupName } } }
        assertTrue(texts().toString(), "Neighbours" in texts() && "Club" !in texts())
    }

    @Test
    fun dataSheetKeepsNotesAndGroupEditsAndDeletesAPerson(): Unit = with(app) {
        savePersons("Ana", "Bob")
        start()
        clickText("Ana")
        assertEquals(R.id.dataSheetFragment, destination())
        view<TextView>(R.id.textName).let { assertEquals("Ana", it.text.toString()) }
        // The only EditText shown on the sheet is the note field. The final check expects its text
        // in the wish_list column.
        shown<EditText>().setText("Likes tea")
        click(R.id.groupButton)
        // Picking Family relabels groupButton. The final check expects the stored group_name to be
        // group_family.
        clickText("Family")
        assertEquals("Family", view<TextView>(R.id.groupButton).text.toString())
        // The toolbar's edit item opens the person's form.
        view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_edit, 0)
        idle()
        assertEquals(R.id.add_item_fragment, destination())
        type(R.id.messageInput, "Ana Maria")
        click(R.id.saveButton)
        // navigateUp leaves the sheet after the form saves, so the home list is showing before Bob
        // is opened.
        navHost.navController.navigateUp()
        idle()
        assertEquals(R.id.home_fragment, destination())

        clickText("Bob")
        click(R.id.btnMore)
        // btnMore opens a popup window whose content holds a ListView of menu items. Delete is
        // found by its item id, so the order of the menu does not matter.
        val list = shadowOf(context).latestPopupWindow.contentView.find { it is ListView } as ListView
        val delete = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }
        // performItemClick with a null view and id 0 sends the selection to the list's item click
        // listener at that position.
        list.performItemClick(null, delete, 0)
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.home_fragment, destination())
        // Only Ana is left. She has the new name, the note in wish_list and the chosen group's
        // name.
        assertEquals(listOf(listOf("Ana Maria", "Likes tea", "group_family")), persons())
    }

    @Test
    fun aLockedCardIsOfferedAndAnAllowedOneIsSentWithItsText(): Unit = with(app) {
        start()
        // Setting selectedItemId switches the bottom navigation as a tap would. idle lets the
        // navigation finish.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.card_fragment
        idle()
        click(R.id.row_8)
        assertEquals(R.id.cardListEventFragment, destination())
        val list = shown<RecyclerView>()
        val cards = (list.adapter as CardAdapter).currentList
        // A card gets a view holder only once it is laid out, so open scrolls first.
        // findViewHolderForAdapterPosition returns null for positions that are not on screen.
        fun open(position: Int) {
            list.scrollToPosition(position)
            idle()
            assertTrue(list.findViewHolderForAdapterPosition(position)!!.itemView.performClick())
            idle()
        }
        // A card that is not allowed shows the locked-card dialog instead of navigating.
        open(cards.indexOfFirst { !it.isAllowed })
        val offer = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.card_locked_title), offer.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        offer.dismiss()
        idle()
        // The card is kept so that its fileName can locate the image written for sharing.
        val card = cards.first { it.isAllowed }
        open(cards.indexOf(card))
        assertEquals(R.id.cardSendFragment, destination())
        shown<EditText>().setText("Happy birthday, Ana!")
        click(R.id.right_button)
        // right_button starts a chooser that wraps the send intent, and the EditText's text
        // becomes EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Happy birthday, Ana!", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
        // The receiving app may read the image: a FileProvider uri with the read grant.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.example.birthdayremember.fileprovider", "${uri.scheme}://${uri.authority}")
        // The image is written under filesDir/hbcard with the card's file name. Reading the
        // content uri must return exactly those bytes.
        val written = context.filesDir.resolve("hbcard/${card.fileName}").readBytes()
        assertTrue(written.isNotEmpty())
        assertTrue(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(written))
    }

    @Test
    fun wishTextsAreListedAddedEditedDeletedAndShared(): Unit = with(app) {
        start()
        // Reads the stored wish texts from the first emission of the repository's getAll, in that
        // order.
        fun wishes() = db { ElbeNiaRepositoryImpl(DaoFactory.elbeNiaDao(it), context).getAll().first().map { w -> w.text } }
        val seeded = wishes()
        // A fresh install seeds 34 texts, and wishes_1 comes first.
        assertEquals(34, seeded.size)
        assertEquals(context.getString(R.string.wishes_1), seeded[0])
        pick(R.id.navViewStart, R.id.wish_text_fragment)
        assertEquals(R.id.wishes_fragment, destination())
        compose.onNodeWithText(seeded[0]).assertExists()
        compose.onNodeWithText(seeded[1]).assertExists()
        // Add: the field refuses a blank text.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(context.getString(R.string.wish_texts)))).performClick()
        val save = compose.onNodeWithText(context.getString(R.string.elbenia_add_menu))
        // A text made only of spaces keeps the save node, labelled elbenia_add_menu, disabled. The
        // edit dialog reuses the same node.
        compose.onNode(hasSetTextAction()).performTextReplacement("   ")
        save.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("Happy day!")
        save.assertIsEnabled().performClick()
        idle()
        // The new text is appended after the seeded ones.
        assertEquals(seeded + "Happy day!", wishes())
        // menu scrolls the list to the wish and taps the clickable child inside that wish's
        // clickable row. It then picks the menu item by its label.
        fun menu(wish: String, item: Int) {
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(wish))
            compose.onNode(hasText(wish) and hasClickAction()).onChildren().filterToOne(hasClickAction()).performClick()
            compose.onNodeWithText(context.getString(item)).performClick()
        }
        // Edit: the dialog starts from the text; the saved text is trimmed.
        menu("Happy day!", R.string.elbenia_menu_item_edit)
        compose.onNode(hasSetTextAction()).assert(hasText("Happy day!")).performTextReplacement(" Happy birthday! ")
        save.performClick()
        idle()
        assertEquals(seeded + "Happy birthday!", wishes())
        // Delete: only once confirmed.
        menu("Happy birthday!", R.string.elbenia_menu_item_delete)
        // Choosing delete on its own leaves the text stored until the confirmation is tapped.
        assertEquals(seeded + "Happy birthday!", wishes())
        compose.onNodeWithText(context.getString(R.string.wish_text_delete_dialog_title)).performClick()
        idle()
        assertEquals(seeded, wishes())
        // Share: a tap offers the text to other apps.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(seeded[0]))
        compose.onNodeWithText(seeded[0]).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(seeded[0], send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
