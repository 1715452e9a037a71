/*
 * Robolectric tests that drive account flows from MainActivity's user tab: sign-up with form
 * validation, registration completion, logout and login, rename, password change and reset, Google
 * sign-in, birthdays left through a user's link, account deletion and the link tutorial. The
 * server behind these flows is reached through DeviceStart.accountServer and over HTTP at
 * ApiClient.baseUrl; its answers arrive on other threads, so waits go through app.idleUntil, which
 * turns the main looper until a condition holds or 30 seconds pass. Private helpers fill the data
 * binding of the screen shown in the nav host and click buttons by their shown text, so labels
 * must match the string resources exactly. GoogleAccountShadow is installed as a Robolectric
 * shadow, and its ID_TOKEN and EMAIL are registered with the server before the Google login.
 */
package app.jobs

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.DeviceStart
import app.auth.AuthViewModel
import app.ui.binding.AbstractAuthFormBinding
import app.ui.binding.AuthFormBinding
import app.ui.binding.ChangePasswordBinding
import app.ui.binding.CompleteRegistrationBinding
import app.ui.binding.SignUpFormBinding
import app.ui.binding.UserProfileBinding
import app.user.GoogleAccountShadow
import app.user.repository.ApiClient
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.link_tutorial.LinkTutorialActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.R as SnackbarR
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The account jobs run from MainActivity's user tab, against the stand-in account server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleAccountShadow::class])
class AccountJobsTest {
    private val app = AppDriver()

    @Before
    @After
    fun reset() = app.freshInstall()

    private fun string(id: Int) = app.context.getString(id)

    private fun tab(item: Int) {
        app.view<BottomNavigationView>(R.id.navView).selectedItemId = item
        app.idle()
    }

    /**
     * On timeout idleUntil fails with the shown texts as its message, so a missed screen shows
     * what was on screen instead.
     */
    private fun awaitScreen(destination: Int) = app.idleUntil { app.destination() == destination }

    /**
     * Waits until the messages shown earlier have left, then does [action] and waits for the message [id],
     * on screen or in a snackbar that has already left; the clock moves on meanwhile, as a user's wait does.
     * Material's SnackbarManager holds a snackbar queued behind a shown one only weakly, so in a long run a
     * garbage collection could drop the message while it waited.
     */
    private fun awaitText(id: Int, action: () -> Unit) {
        // idleFor moves the paused main-looper clock forward and runs what falls due, so snackbar
        // timeouts expire while the test waits.
        val clock = shadowOf(Looper.getMainLooper())
        // Each round advances 500 ms until no snackbar text view remains in the activity, so an
        // older message cannot satisfy the wait below.
        app.idleUntil { clock.idleFor(Duration.ofMillis(500)); app.activity.findViewById<View>(SnackbarR.id.snackbar_text) == null }
        // The listener is attached before the action, so views the action adds to the decor view
        // are recorded even if they leave before the check.
        val added = addedViews()
        action()
        // A lambda, re-read each round, so snackbars added after the action started are included.
        val messages = { added.mapNotNull { it.findViewById<TextView>(SnackbarR.id.snackbar_text)?.text?.toString() } }
        try {
            // Each round advances 200 ms and accepts the message either among the shown texts or
            // in a recorded snackbar.
            app.idleUntil { clock.idleFor(Duration.ofMillis(200)); string(id) in app.texts() + messages() }
        } catch (e: AssertionError) {
            // The failure carries the recorded snackbar texts, so a wrong message is visible
            // rather than only a timeout.
            throw AssertionError("snackbars since the action: ${messages()}", e)
        }
    }

    private fun signUp(email: String, password: String, confirm: String = password) {
        app.form<SignUpFormBinding>().apply {
            emailInput.setText(email)
            passwordInput.setText(password)
            confirmPasswordInput.setText(confirm)
        }
        app.clickText(string(R.string.label_sign_up))
    }

    /**
     * The binding's field names differ from what goes in: userName is typed into emailInput and
     * name into lastNameInput, which the profile title later shows.
     */
    private fun completeRegistration(userName: String, name: String) {
        app.form<CompleteRegistrationBinding>().apply {
            emailInput.setText(userName)
            lastNameInput.setText(name)
            firstNameInput.setText("Likes cakes")
        }
        app.clickText(string(R.string.label_complete_registration))
    }

    private fun logIn(email: String, password: String) {
        // The abstract binding type lets the cast succeed for whichever login form is in the nav
        // host.
        app.form<AbstractAuthFormBinding>().apply {
            emailInput.setText(email)
            passwordInput.setText(password)
        }
        app.clickText(string(R.string.label_login_sign_in))
    }

    private fun profileName() = app.form<UserProfileBinding>().titleText.text.toString()

    /** Answers the shown alert dialog: [text] typed into its field when given, then OK. */
    private fun answerDialog(text: String? = null) {
        // Throws if no dialog has been shown or the latest one is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first EditText in the dialog's view tree, depth first, gets the text; with(app)
        // brings the find extension into scope.
        if (text != null) with(app) { (dialog.window!!.decorView.find { it is EditText } as EditText).setText(text) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    @Test
    fun signUpAndCompleteRegistrationOfTwoAccounts() {
        app.start()
        tab(R.id.user_fragment)
        assertEquals(R.id.registrationFragment, app.destination())
        // Each value breaks one rule: "ann@" the email check, "short" the password check, "other"
        // the confirmation, giving the three errors in that order.
        signUp("ann@", "short", "other")
        val errors = app.form<SignUpFormBinding>().run { listOf(emailLayout.error, passwordLayout.error, confirmPasswordLayout.error) }
        // The errors are set synchronously on the click, so no waiting is needed before reading
        // them.
        assertEquals(listOf(R.string.email_invalid, R.string.invalid_password, R.string.password_not_matching).map(::string), errors.map { it.toString() })

        signUp("ann@mail.example", "password1")
        awaitScreen(R.id.completeRegistrationFragment)
        completeRegistration("ann", "Ann")
        awaitScreen(R.id.userFragment)
        assertEquals("Ann", profileName())

        app.clickText(string(R.string.user_logout))
        awaitScreen(R.id.signInFragment)
        app.clickText(string(R.string.label_login_sign_up))
        // The sign-in screen's sign-up link leads back to the sign-up form, where the already-used
        // email must be refused.
        awaitText(R.string.resource_already_present) { signUp("ann@mail.example", "password2") }
        signUp("bob@mail.example", "password2")
        awaitScreen(R.id.completeRegistrationFragment)
        // A taken user name keeps the form on screen, so the next call fills the same form with
        // "bob".
        awaitText(R.string.toast_userNameExists) { completeRegistration("ann", "Bob") }
        completeRegistration("bob", "Bob")
        awaitScreen(R.id.userFragment)
        assertEquals("Bob", profileName())
    }

    @Test
    fun renameChangePasswordThenForgotPasswordAndLogIn() {
        app.start()
        tab(R.id.user_fragment)
        signUp("cat@mail.example", "password1")
        awaitScreen(R.id.completeRegistrationFragment)
        completeRegistration("cat", "Cat")
        awaitScreen(R.id.userFragment)
        app.clickText(string(R.string.user_rename))
        // The dialog's answer becomes the profile title once the rename message appears.
        awaitText(R.string.user_rename_done) { answerDialog("Cathy") }
        assertEquals("Cathy", profileName())

        app.clickText(string(R.string.user_change_password))
        assertEquals(R.id.changePasswordFragment, app.destination())
        val form = app.form<ChangePasswordBinding>()
        form.oldPasswordInput.setText("password1")
        form.newPasswordInput.setText("password2")
        // Only the confirmation differs, so the check fails locally and the screen stays on the
        // change-password form.
        form.confirmPasswordInput.setText("password3")
        app.clickText(string(R.string.label_change_password))
        assertEquals(string(R.string.password_not_matching), form.confirmPasswordLayout.error.toString())
        form.confirmPasswordInput.setText("password2")
        app.clickText(string(R.string.label_change_password))
        awaitScreen(R.id.userFragment)

        app.clickText(string(R.string.user_logout))
        awaitScreen(R.id.signInFragment)
        // The sign-in fragment is kept before leaving it, so its ViewModel can still be inspected
        // after the navigation.
        val login = app.navHost.childFragmentManager.primaryNavigationFragment!!
        app.clickText(string(R.string.label_login_forgot_password))
        // the sign-in form's binding stops observing once the form has left the screen
        assertFalse(ViewModelProvider(login)[AuthViewModel::class.java].errors.hasObservers())
        val forgot = app.form<AuthFormBinding>()
        forgot.emailInput.setText("cat@")
        app.clickText(string(R.string.label_send_reset_link))
        // "cat@" fails the reset form's email check before any request is sent.
        assertEquals(string(R.string.email_address_is_not_valid), forgot.emailLayout.error.toString())
        forgot.emailInput.setText("cat@mail.example")
        app.clickText(string(R.string.label_send_reset_link))
        awaitScreen(R.id.emailTokenSendFragment)
        // The server records each reset request's email; the last one must be the address just
        // sent.
        assertEquals("cat@mail.example", DeviceStart.accountServer.resetRequests().last())
        app.clickText(string(R.string.back_to_login))
        assertEquals(R.id.signInFragment, app.destination())

        // The old password is refused after the change, with the user_not_registered message.
        awaitText(R.string.user_not_registered) { logIn("cat@mail.example", "password1") }
        logIn("cat@mail.example", "password2")
        awaitScreen(R.id.userFragment)
        // The renamed title survives the logout and the new login.
        assertEquals("Cathy", profileName())
    }

    /** A friend leaves a birthday through [userName]'s link, on the server's web form. */
    private fun leaveBirthday(userName: String, json: String) {
        // Posts straight to the server's link endpoint, without the app, as a visitor's form
        // would.
        val form = URL("${ApiClient.baseUrl}/link/$userName/birthdays").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.write(json.toByteArray())
        // Reading responseCode sends the request; 201 means the server created the entry.
        assertEquals(201, form.responseCode)
    }

    @Test
    fun googleLogInThenNewBirthdaysAreSavedThenTheAccountIsDeleted() {
        app.start()
        // The shadow's token and email are registered with the server before the Google button is
        // pressed.
        DeviceStart.accountServer.trustGoogleAccount(GoogleAccountShadow.ID_TOKEN, GoogleAccountShadow.EMAIL)
        tab(R.id.user_fragment)
        app.clickText(string(R.string.label_login_sign_in))
        assertEquals(R.id.signInFragment, app.destination())
        app.clickText(string(R.string.login_with_google))
        awaitScreen(R.id.completeRegistrationFragment)
        completeRegistration("gil", "Gil")
        awaitScreen(R.id.userFragment)

        leaveBirthday("gil", """{"name":"Joe","day":29,"month":2,"year":1992,"message":"books"}""")
        // Kim has no year, which the stored row later shows as 0.
        leaveBirthday("gil", """{"name":"Kim","day":3,"month":11,"message":"tea"}""")
        tab(R.id.home_fragment)
        // Leaving the user tab and coming back, then waiting until the new-birthdays label shows a
        // count of 2.
        tab(R.id.user_fragment)
        app.idleUntil { "${string(R.string.user_new_birthdays)} (2)" in app.texts() }
        app.clickText("${string(R.string.user_new_birthdays)} (2)")
        app.clickText(string(R.string.user_new_birthdays_save))
        awaitScreen(R.id.userFragment)
        // After saving, the label's count drops back to 0.
        app.idleUntil { "${string(R.string.user_new_birthdays)} (0)" in app.texts() }
        // Joins each person with its events, turns every column into a string ("-" for null) and
        // sorts by name.
        val rows = app.db {
            it.openHelper.readableDatabase.query(
                "SELECT name, db_origin, wish_list, event_day, event_month, event_year FROM person JOIN event ON parent_person_id = _id ORDER BY name",
            ).use { c -> generateSequence { if (c.moveToNext()) (0..5).joinToString(" ") { i -> c.getString(i) ?: "-" } else null }.toList() }
        }
        // db_origin is "link", the message becomes wish_list, and Kim's missing year is stored as
        // 0.
        assertEquals(listOf("Joe link books 29 2 1992", "Kim link tea 3 11 0"), rows)

        // The wait covers the dialog and the return to registration, since the deleted message may
        // leave before the screen settles.
        awaitText(R.string.user_deleted) {
            app.clickText(string(R.string.user_delete))
            answerDialog()
            awaitScreen(R.id.registrationFragment)
        }
        tab(R.id.home_fragment)
        // The saved birthdays stay in the local database after the account is deleted, so Joe
        // still shows on home.
        app.idleUntil { "Joe" in app.texts() }
    }

    /**
     * The views the activity's window gets from now on, kept after they leave: a snackbar leaves
     * after its time, which frames of a playing animation can use up before the test looks.
     */
    private fun addedViews(): List<View> = mutableListOf<View>().also { added ->
        (app.activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Removals are ignored, so a snackbar stays in the list after it leaves the window.
            override fun onChildViewAdded(parent: View, child: View) { added += child }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
    }

    /** The intent that started the link tutorial since the last call, if one did. */
    private fun tutorialStarted() = generateSequence { shadowOf(app.activity).nextStartedActivity }
        .lastOrNull { it.component?.className == LinkTutorialActivity::class.java.name }

    @Test
    fun theLinkTutorialShowsItsFourPagesOnTheFirstSignUpOnly() {
        app.start()
        tab(R.id.user_fragment)
        // The first visit to the user tab starts the tutorial; !! fails the test if it did not.
        val intent = tutorialStarted()!!
        // Robolectric does not launch started activities, so the tutorial is built from the
        // recorded intent.
        val tutorial = Robolectric.buildActivity(LinkTutorialActivity::class.java, intent).setup().get()
        val pages = (1..4).map {
            val page = tutorial.findViewById<TextView>(R.id.tutorialPageText).text.toString()
            // The left button moves to the next page on the first three pages; the fourth page is
            // only read.
            if (it < 4) tutorial.findViewById<View>(R.id.button_third_left).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            page
        }
        assertEquals(listOf(R.string.link_tutorial_page_one, R.string.link_tutorial_page_two, R.string.link_tutorial_page_three, R.string.link_tutorial_page_four).map(::string), pages)
        tutorial.onBackPressedDispatcher.onBackPressed()
        // Back from the fourth page (index 3) moves to index 2 instead of closing the tutorial.
        assertEquals(2, tutorial.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        tutorial.findViewById<View>(R.id.button_third_right).performClick()
        assertTrue(tutorial.isFinishing)

        tab(R.id.home_fragment)
        tab(R.id.user_fragment)
        assertEquals(R.id.registrationFragment, app.destination())
        // tutorialStarted drains every intent started since the last call, so null means the
        // second visit started no tutorial.
        assertNull(tutorialStarted())
    }
}
