/*
 * Exercises the card screens against the database the program opens itself, with its seeded cards
 * and wishes. The tests cover category lists from the list view model, the adapter's click routing
 * for allowed and locked cards, the rewarded-ad path when no ad loads, picking a wish into the
 * message, writing a card image for sharing, and the navigation actions between the card screens.
 * The card and wish repositories share one database and one IO scope. Teardown cancels that scope
 * before closing and deleting the database, so no coroutine outlives the connection and the next
 * test starts from the seed.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.AdManager
import app.ads2.CounterRepository
import app.card.CardFileRepository
import app.ui.list.CardAdapter
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.premium.BillingManager
import app.premium.PremiumTrialService
import di.provider.DaoFactory
import di.provider.DatabaseModuleB
import kotlinx.coroutines.flow.Flow
import di.provider.ProvidePersonDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import share.ShareResult
import wishesdata.ElbeNiaRepositoryImpl

/**
 * The card and wish jobs over the real, seeded database and the repositories the program builds.
 */
@RunWith(AndroidJUnit4::class)
class CardsAndWishesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The card repository and the
     * billing manager run their background work here, so cancelling this scope in close stops it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The database comes from the program's own provider, so it holds the seeded rows that every
     * count below depends on.
     */
    private val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)
    private val cards = CardFileRepository(context, DaoFactory.eventDao(db), scope)
    private val wishes = ElbeNiaRepositoryImpl(DaoFactory.elbeNiaDao(db), context)

    @After
    fun close() {
        // Cancelling first means no coroutine queued on the scope can reach the database after it
        // is closed.
        scope.cancel()
        db.close()
        // Removing the file means an unlock written by one test cannot show up in the next test's
        // counts.
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    /** Runs the main looper until the condition holds (Room answers on its own threads). */
    private fun idleUntil(condition: () -> Boolean) {
        // The condition gets up to 200 rounds, roughly two seconds or more. Each round drains the
        // tasks queued on the main looper and then sleeps 10 ms, giving work on other threads time
        // to post its result.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun eachCategoryOpensItsOwnCards() = runBlocking {
        // The category ids CardHomeFragment's rows pass on, with the seeded number of cards.
        val expected = mapOf(0L to 38, 1L to 5, 2L to 4, 3L to 4, 4L to 6, 5L to 5, 6L to 5, 7L to 6)
        val prefs = AppPreferences(context)
        // The billing manager is built from the same parts the program uses, and the view model
        // only receives it here.
        val billing = BillingManager(context, DatabaseModuleB.provideHistoryDao(db), scope, prefs,
            PremiumTrialService(prefs), RemoteConfigManager())
        val viewModel = CardListEventViewModel(cards, billing)
        for ((event, size) in expected) {
            @Suppress("UNCHECKED_CAST")
            val list = (viewModel.observeCard(event) as Flow<List<Card>>).first()
            assertEquals(size, list.size)
            assertTrue(list.all { it.event == event })
        }
    }

    @Test
    fun allowedCardOpensSendAndLockedCardLeadsToPremiumUnlessAllAllowed() = runBlocking {
        // The seed must hold at least one allowed and one locked card in category 0, otherwise the
        // first calls below throw NoSuchElementException.
        val birthday = cards.observeCardFlow(0L).first()
        val allowed = birthday.first { it.isAllowed }
        val locked = birthday.first { !it.isAllowed }
        val opened = mutableListOf<Long>()
        val offered = mutableListOf<Long>()
        val adapter = CardAdapter().apply {
            allowedClick = { _, id -> opened.add(id) }
            notAllowedClick = { id -> offered.add(id) }
        }
        // Item views are inflated from this themed context.
        val list = RecyclerView(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter

        // Scrolling, then measuring and laying out at a fixed 1080×1920, makes the row for the
        // position a bound child. Without that, findViewHolderForAdapterPosition returns null and
        // the !! fails.
        fun click(card: Card) {
            val position = adapter.currentList.indexOf(card)
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        adapter.submitCards(listOf(allowed, locked))
        click(allowed)
        click(locked)
        // Each click reached exactly one callback, the one that matches the card's isAllowed.
        assertEquals(listOf(allowed.cardId), opened)
        assertEquals(listOf(locked.cardId), offered)

        // A paid version opens every card.
        adapter.allowAll = true
        // Every row is rebound so the new flag is read before the next click. The locked card then
        // goes to allowedClick, and opened holds both ids in click order.
        adapter.notifyDataSetChanged()
        click(locked)
        assertEquals(listOf(allowed.cardId, locked.cardId), opened)
    }

    @Test
    fun lockedCardStaysLockedWithoutRewardAndOpensOnceRewarded() = runBlocking {
        val locked = cards.observeCardFlow(0L).first().first { !it.isAllowed }
        // setup() takes the activity through its lifecycle until it is resumed.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = AdManager(activity, activity, CounterRepository(context, scope), scope,
            Dispatchers.Main, Dispatchers.IO, cards)

        // No rewarded ad ever loads here: the user is told so and the card stays locked.
        ads.loadRewardedAd()
        ads.showRewardedAd(locked.cardId!!)
        // Idling runs the main-thread work that posts the toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.error_ad_unavailable), ShadowToast.getTextOfLatestToast())
        // The card is read back from the database, not from the earlier list, so this shows
        // nothing was written.
        assertFalse(cards.observeCardFlow(0L).first().first { it.cardId == locked.cardId }.isAllowed)

        // What the reward callback does: unlocks that card only.
        cards.setCardAllowed(locked.cardId!!)
        val after = cards.observeCardFlow(0L).first()
        assertTrue(after.first { it.cardId == locked.cardId }.isAllowed)
        // Six allowed after one unlock means the seed has five allowed cards among the 38 in
        // category 0. A higher count would mean other cards were unlocked too.
        assertEquals(6, after.count { it.isAllowed })
    }

    @Test
    fun pickingAWishFillsTheMessage() = runBlocking {
        val viewModel = CardSendViewModel(cards, wishes)
        // The seed must hold at least three wishes.
        val wish = viewModel.wishes.first()[2]
        assertEquals("", viewModel.password.value)
        viewModel.selectWish(wish.id)
        // selectWish finishes off the test thread, so the test polls until password holds the
        // wish's text.
        idleUntil { viewModel.password.value == wish.text }
    }

    @Test
    fun sendWritesTheCardImageAndGivesAReadableContentUri() = runBlocking {
        val viewModel = CardSendViewModel(cards, wishes)
        val results = mutableListOf<ShareResult>()
        // The collector starts before createCardImage so the result is not missed. Its Main
        // dispatcher runs on the main looper, which idleUntil drains.
        val collector = CoroutineScope(Dispatchers.Main).launch { viewModel.shareResults().collect { results.add(it) } }
        viewModel.createCardImage("hb_card_duck.jpg")
        idleUntil { results.isNotEmpty() }
        // single() fails if more than one result arrived, and the cast fails if the result was an
        // Error.
        val uri = (results.single() as ShareResult.Success).uri!!
        // The manifest's FileProvider serves it; the send analytics reads the name from index 66.
        assertEquals("com.example.birthdayremember.fileprovider", uri.authority)
        // Any change to the authority or path length shifts where the name begins and breaks this
        // check.
        assertEquals("hb_card_duck.jpg", uri.toString().substring(66))
        val written = context.filesDir.resolve("hbcard/hb_card_duck.jpg").readBytes()
        // The image is copied byte for byte from the asset folder hbcard into the hbcard folder
        // under filesDir.
        assertTrue(written.contentEquals(context.assets.open("hbcard/hb_card_duck.jpg").readBytes()))

        // A card with no image behind it gives an error, not a uri.
        viewModel.createCardImage("missing.jpg")
        idleUntil { results.size == 2 }
        assertTrue(results[1] is ShareResult.Error)
        // The collector's scope is not tied to the test, so it is cancelled by hand.
        collector.cancel()
    }

    /** Stands for the fragment and dialog navigators: records the destination, shows nothing. */
    private class ScreenNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * Every fragment or dialog node in the inflated graph becomes a plain destination of this
         * navigator.
         */
        override fun createDestination() = NavDestination(name)
    }

    @Test
    fun cardScreensAreJoinedInTheNavigationGraph() {
        val nav = NavHostController(context)
        // Navigators are registered before inflating, because inflation needs a navigator for each
        // node's tag.
        nav.navigatorProvider.addNavigator("fragment", ScreenNavigator("fragment"))
        nav.navigatorProvider.addNavigator("dialog", ScreenNavigator("dialog"))
        // The test picks its own start destination; the card tab's action leads into the card graph.
        nav.graph = nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.wishes_fragment) }
        nav.navigate(R.id.goToCard)
        assertEquals(R.id.cards_fragment, nav.currentDestination!!.id)

        // The argument is the category id, as the home rows pass it.
        nav.navigate(CardHomeFragmentDirections.actionCardHomeFragmentToCardListEventFragment(6L))
        assertEquals(6L, nav.currentBackStackEntry!!.arguments!!.getLong("eventSelected"))

        nav.navigate(CardListEventFragmentDirections.actionCardListEventFragmentToCardSendFragment(3L))
        assertEquals(R.id.cardSendFragment, nav.currentDestination!!.id)
        assertEquals(3L, CardSendFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).cardId)
        // The send screen and the wishes dialog share the card_graph entry (and so the view model).
        nav.navigate(CardSendFragmentDirections.actionCardSendFragmentToWishesDialogFragment())
        assertEquals(R.id.wishesDialogFragment, nav.currentDestination!!.id)
        // getBackStackEntry throws IllegalArgumentException when card_graph is not on the back
        // stack. This call therefore asserts that the dialog still sits inside that graph.
        nav.getBackStackEntry(R.id.card_graph)

        // With inclusive false, the list screen stays on top for the premium action.
        nav.popBackStack(R.id.cardListEventFragment, false)
        nav.navigate(CardListEventFragmentDirections.actionCardListEventFragmentToPremiumFragmentCard("card_list"))
        assertEquals("card_list", nav.currentBackStackEntry!!.arguments!!.getString("premium_open_from"))
    }
}
