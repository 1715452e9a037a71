/*
 * Drives the user tab's navigation graph inside a test host activity. Each screen's view model is
 * built from a map against the shared AccountTestBed, and a callback fills the fields of each
 * fragment type. open starts the host at a destination and waits until the graph has routed
 * elsewhere, so a test sees where the loading screen sent it. The single test walks a sign-up
 * through its form, then opens the tab again after a profile is saved and once more after the auth
 * cookie is cleared, checking the destination each time.
 */
package app.user

import adapters.CredentialSignIn
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthViewModel
import app.auth.LoginFragmentInjector
import app.notifications.scheduling.DateUtils
import app.ui.binding.SignUpFormBinding
import app.user.viewmodel.UserViewModel
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.login.LoginFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpFragment
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.user_loading.UserLoadingViewModel
import completeregistration.CompleteRegistrationFragmentInjector
import dagger.hilt.android.internal.lifecycle.UserScreensTestComponent
import dagger.hilt.android.internal.lifecycle.UserScreensTestComponent.Host
import di.provider.DaoFactory
import di.provider.ProvidePersonDatabase
import evvato.BirthdaySaver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import requests.BirthdayRequest
import signup.SignUpFragmentInjector

/** The user tab as its screens and the navigation graph join them, with the program's view models. */
@RunWith(AndroidJUnit4::class)
@Config(application = UserScreensTestComponent.App::class)
class UserTabRoutingTest {
    /**
     * Built before init runs, because the view model factories below close over its repository,
     * prefs and store.
     */
    private val bed = AccountTestBed()
    private val app = ApplicationProvider.getApplicationContext<UserScreensTestComponent.App>()

    init {
        // The saver gets its own database handle from the provider, and the bed's scope.
        val saver = BirthdaySaver(DaoFactory.eventPersonSaver(ProvidePersonDatabase.providePersonDatabase(app)), bed.scope)
        // Each map entry builds the view model for its class; only UserViewModel uses the lambda's
        // argument. The trailing callback injects sign-in and display helpers into the three
        // fragment types that need them and leaves other fragments alone.
        app.component = UserScreensTestComponent(
            mapOf(
                UserLoadingViewModel::class.java to { _ -> UserLoadingViewModel(bed.store, bed.prefs, bed.repository) },
                SignUpViewModel::class.java to { _ -> SignUpViewModel(bed.repository, bed.prefs) },
                AuthViewModel::class.java to { _ -> AuthViewModel(bed.repository, bed.prefs) },
                CompleteRegistrationViewModel::class.java to { _ -> CompleteRegistrationViewModel(bed.repository) },
                forgotpassword.AuthViewModel::class.java to { _ -> forgotpassword.AuthViewModel(bed.repository) },
                UserViewModel::class.java to { h -> UserViewModel(h, bed.repository, saver, bed.prefs, bed.store, CredentialSignIn(app)) },
            ),
        ) { fragment ->
            when (fragment) {
                is SignUpFragment -> SignUpFragmentInjector.injectSignInHelper(fragment, CredentialSignIn(app))
                is LoginFragment -> LoginFragmentInjector.injectSignInHelper(fragment, CredentialSignIn(app))
                is CompleteRegistrationFragment -> CompleteRegistrationFragmentInjector.injectDisplayHelper(fragment, DateUtils(bed.store, app))
            }
        }
    }

    @After
    fun tearDown() = bed.stop()

    private fun open(start: Int): Host {
        val intent = Intent(app, Host::class.java).putExtra(UserScreensTestComponent.START, start)
        // setup brings the activity to resumed; waitAwayFrom then idles until the start
        // destination is left.
        return Robolectric.buildActivity(Host::class.java, intent).setup().get().also { waitAwayFrom(it, start) }
    }

    /**
     * Starting at userLoadingFragment lets the tab route itself; each test checks where it lands.
     */
    private fun openUserTab() = open(R.id.userLoadingFragment)

    private fun waitAwayFrom(host: Host, destination: Int): Int {
        val end = System.currentTimeMillis() + 10_000
        // A null current destination also ends the loop, and the !! below then throws.
        while (host.navHost.navController.currentDestination?.id == destination && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Returns the destination reached, or the start destination again if ten seconds pass with
        // no navigation.
        return host.navHost.navController.currentDestination!!.id
    }

    @Test
    fun signUpStripsSpacesAndTheTabRoutesBySession() {
        val host = openUserTab()
        // A fresh bed routes the tab to the registration screen.
        assertEquals(R.id.registrationFragment, host.navHost.navController.currentDestination!!.id)
        // The visible sign-up form is the nav host's primary child fragment, and the binding
        // attached to its view gives access to the text fields.
        val form = DataBindingUtil.getBinding<SignUpFormBinding>(host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        form.emailInput.setText("lee@mail.example")
        form.passwordInput.setText("pass word1")
        // The space is removed as the text is set, so "pass word1" reads back as "password1" while
        // the layout shows the whitespace error.
        assertEquals("password1", form.passwordInput.text.toString())
        assertEquals(app.getString(R.string.whitespaces_not_allowed), form.passwordLayout.error)
        form.confirmPasswordInput.setText("password1")
        // tertiaryButton submits the form, and the wait returns the destination that follows
        // registration.
        form.tertiaryButton.performClick()
        assertEquals(R.id.completeRegistrationFragment, waitAwayFrom(host, R.id.registrationFragment))

        // With a profile saved through the repository, a newly opened tab lands on userFragment.
        bed.await { bed.repository.saveBirthday(BirthdayRequest("lee", "Lee", null, null)) }
        assertEquals(R.id.userFragment, openUserTab().navHost.navController.currentDestination!!.id)

        // Clearing the auth cookie in the preference store sends the next opened tab to sign-in.
        bed.store.clearAuthCookie()
        assertEquals(R.id.signInFragment, openUserTab().navHost.navController.currentDestination!!.id)
    }
}
