package app.user

import adapters.CredentialSignIn
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthViewModel
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.TaggedValue.IndexedTaggedValue
import app.user.repository.TaggedValue.ObjectTaggedValue
import app.user.viewmodel.UserViewModel
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel.PasswordError
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel.SignUpError
import di.provider.DaoFactory
import di.provider.ProvidePersonDatabase
import evvato.BirthdaySaver
import forgotpassword.AuthViewModel as ForgotPasswordViewModel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import requests.EmailLoginRequest
import app.user.repository.ApiClient
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
@Config(shadows = [GoogleAccountShadow::class])
class UserAccountTest {
    private val bed = AccountTestBed()

    @After
    fun tearDown() = bed.stop()

    /** Signs up through the sign-up view model and returns what it sent. */
    private fun signUp(email: String, password: String, confirm: String = password): SignUpViewModel {
        val vm = SignUpViewModel(bed.repository, bed.prefs)
        vm.email.value = email
        vm.password.value = password
        vm.confirmPassword.value = confirm
        return vm
    }

    private fun signUpEvents(vm: SignUpViewModel) = bed.collect(vm.eventFlow, 2) { vm.validateInput() }

    private fun newRegisteredUser(email: String, userName: String): User {
        signUpEvents(signUp(email, "password1"))
        val vm = CompleteRegistrationViewModel(bed.repository)
        vm.userName.value = userName
        vm.name.value = "Ada"
        return bed.collect(vm.errorFlow, 2) { vm.submit() }[1].value as User
    }

    @Test
    fun signUpRefusesBadInputAndATakenEmail() {
        val bad = signUp("not-an-email", "short", "other")
        bad.validateInput()
        assertEquals(
            setOf(SignUpError.INVALID_EMAIL, SignUpError.INVALID_PASSWORD, SignUpError.PASSWORDS_NOT_MATCHING),
            bad.errors.value,
        )

        val events = signUpEvents(signUp("bob@mail.example", "password1"))
        assertTrue(events[0] is DefaultTaggedValue && events[1] is ObjectTaggedValue)
        assertEquals(0, bed.await { bed.prefs.signUpModeFlow.first() })

        val again = signUpEvents(signUp("bob@mail.example", "password2"))
        assertEquals(409, bed.code(again[1]))
    }

    @Test
    fun completeRegistrationSetsTheProfileAndRefusesATakenUserName() {
        val user = newRegisteredUser("cat@mail.example", "Cat Lover")
        assertEquals("cat-lover", user.userName)
        assertEquals("Ada", user.name)

        signUpEvents(signUp("dan@mail.example", "password1"))
        val vm = CompleteRegistrationViewModel(bed.repository)
        vm.userName.value = "cat lover"
        vm.name.value = "Dan"
        assertEquals(409, bed.code(bed.collect(vm.errorFlow, 2) { vm.submit() }[1]))
    }

    @Test
    fun logInWithEmailThenWithGoogle() {
        signUpEvents(signUp("eve@mail.example", "password1"))
        bed.store.clearAuthCookie()
        val vm = AuthViewModel(bed.repository, bed.prefs)
        vm.emailState.value = "eve@mail.example"
        vm.passwordState.value = "wrong-password"
        assertEquals(401, bed.code(bed.collect(vm.events, 2) { vm.submitLogin() }[1]))
        vm.passwordState.value = "password1"
        assertTrue(bed.collect(vm.events, 2) { vm.submitLogin() }[1] is ObjectTaggedValue)
        assertTrue(bed.store.getAuthCookie() != null)

        bed.server.trustGoogleAccount(GoogleAccountShadow.ID_TOKEN, GoogleAccountShadow.EMAIL)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val outcome = bed.await { CredentialSignIn(activity).signIn(activity) }
        val google = bed.collect(vm.events, 2) { vm.onAuthResult(outcome) }
        assertEquals(GoogleAccountShadow.EMAIL, (google[1].value as User).email)
        assertEquals(1, bed.await { bed.prefs.signUpModeFlow.first() })
    }

    @Test
    fun anUnreachableServerIsTheNoConnectionCase() {
        bed.stop()
        val vm = AuthViewModel(bed.repository, bed.prefs)
        vm.emailState.value = "kim@mail.example"
        vm.passwordState.value = "password1"
        assertEquals(0, bed.code(bed.collect(vm.events, 2) { vm.submitLogin() }[1]))
        assertEquals(-1, bed.await { bed.prefs.signUpModeFlow.first() })
    }

    @Test
    fun forgotPasswordRefusesABadEmail() {
        val vm = ForgotPasswordViewModel(bed.repository)
        vm.email.value = "fay@"
        vm.submit()
        assertEquals(setOf(ForgotPasswordViewModel.AuthError.INVALID_EMAIL), vm.errors.value)
        assertTrue(bed.server.resetRequests().isEmpty())
    }

    @Test
    fun changePasswordChecksAndChangesIt() {
        signUpEvents(signUp("gus@mail.example", "password1"))
        val vm = ChangePasswordViewModel(bed.repository)
        vm.oldPassword.value = "short"
        vm.newPassword.value = "password2"
        vm.confirmPassword.value = "password3"
        vm.submit()
        assertEquals(setOf(PasswordError.WRONG_PASSWORD, PasswordError.PASSWORDS_NOT_MATCHING), vm.errors.value)

        vm.oldPassword.value = "password9"
        vm.confirmPassword.value = "password2"
        assertEquals(401, bed.code(bed.collect(vm.eventFlow, 2) { vm.submit() }[1]))
        vm.oldPassword.value = "password1"
        assertTrue(bed.collect(vm.eventFlow, 2) { vm.submit() }[1] is ObjectTaggedValue)
        val login = bed.await { bed.repository.removeBirthday(EmailLoginRequest("gus@mail.example", "password2", null)) }
        assertTrue(login is ObjectTaggedValue)
    }

    private fun userViewModel(user: User): UserViewModel {
        val db = ProvidePersonDatabase.providePersonDatabase(bed.context)
        val saver = BirthdaySaver(DaoFactory.eventPersonSaver(db), bed.scope)
        return UserViewModel(
            SavedStateHandle(mapOf("user" to user)), bed.repository, saver, bed.prefs, bed.store,
            CredentialSignIn(bed.context),
        )
    }

    @Test
    fun profileRenamesLogsOutAndDeletes() {
        val vm = userViewModel(newRegisteredUser("hal@mail.example", "hal"))
        assertEquals("Hal", (bed.collect(vm.nameFlow, 2) { vm.updateUserName("Hal") }[1].value as User).name)
        assertEquals("Hal", vm.userLiveData.value!!.name)

        assertTrue(bed.collect(vm.refreshFlow, 2) { vm.requestRefresh() }[1] is ObjectTaggedValue)
        assertNull(bed.store.getAuthCookie())

        val login = bed.await { bed.repository.removeBirthday(EmailLoginRequest("hal@mail.example", "password1", null)) }
        val again = userViewModel(login.value as User)
        assertTrue(bed.collect(again.deleteFlow, 2) { again.deleteAccount() }[1] is ObjectTaggedValue)
        assertEquals(-1, bed.await { bed.prefs.signUpModeFlow.first() })
        val gone = bed.await { bed.repository.removeBirthday(EmailLoginRequest("hal@mail.example", "password1", null)) }
        assertEquals(401, bed.code(gone))
    }

    @Test
    fun newBirthdaysSharedByLinkAreSavedAsPersonsThenAcknowledged() {
        val vm = userViewModel(newRegisteredUser("ivy@mail.example", "ivy"))
        // A friend leaves a birthday through ivy's link, on the server's web form.
        val form = URL(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "/link/ivy/birthdays").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.write("""{"name":"Joe","day":29,"month":2,"year":1992,"message":"books"}""".toByteArray())
        assertEquals(201, form.responseCode)

        bed.await { vm.loadNewBirthdays().join() }
        val received = vm.userLiveData.value!!.newBirthdays
        assertEquals("Joe", received.single().name)
        bed.await { vm.uploadNewBirthdays(received).join() }
        val db = ProvidePersonDatabase.providePersonDatabase(bed.context).openHelper.readableDatabase
        db.query("SELECT name, db_origin, wish_list, event_day, event_month, event_year FROM person JOIN event ON parent_person_id = _id").use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("Joe", "link", "books", "29", "2", "1992"), (0..5).map { c -> it.getString(c) })
        }

        val ack = bed.collect(vm.birthdayFlow, 2) { vm.saveNewBirthdays(received) }
        assertTrue((ack[1].value as User).newBirthdays.isEmpty())
    }
}
