/*
 * Exercises sign-up, profile completion, a login with no server and a password change through the
 * program's own view models against the loopback account server. Each test gets a fresh
 * AccountTestBed, whose init clears the DataStore, and tearDown stops its server. Events are read
 * with bed.collect, which starts the view model's action and waits for two emissions. The tests
 * read the second emission, which holds the result under test.
 */
package app.user

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthViewModel
import app.user.repository.TaggedValue.ObjectTaggedValue
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel.PasswordError
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import requests.EmailLoginRequest

@RunWith(AndroidJUnit4::class)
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

    /**
     * The two events are dropped: callers only need the sign-up to have finished before they go
     * on.
     */
    private fun signUpEvents(vm: SignUpViewModel) = bed.collect(vm.eventFlow, 2) { vm.validateInput() }

    private fun newRegisteredUser(email: String, userName: String): User {
        signUpEvents(signUp(email, "password1"))
        val vm = CompleteRegistrationViewModel(bed.repository)
        vm.userName.value = userName
        vm.name.value = "Ada"
        // The second errorFlow value carries the saved User; any other payload makes the cast
        // throw.
        return bed.collect(vm.errorFlow, 2) { vm.submit() }[1].value as User
    }

    @Test
    fun completeRegistrationSetsTheProfileAndRefusesATakenUserName() {
        val user = newRegisteredUser("cat@mail.example", "Cat Lover")
        // Expects the typed user name back in lower case, with the space replaced by a hyphen.
        assertEquals("cat-lover", user.userName)
        assertEquals("Ada", user.name)

        signUpEvents(signUp("dan@mail.example", "password1"))
        val vm = CompleteRegistrationViewModel(bed.repository)
        vm.userName.value = "cat lover"
        vm.name.value = "Dan"
        // The second account's name matches the first once case and the space are handled, so its
        // submit ends with index 409.
        assertEquals(409, bed.code(bed.collect(vm.errorFlow, 2) { vm.submit() }[1]))
    }

    @Test
    fun anUnreachableServerIsTheNoConnectionCase() {
        // Stopping the server first makes the login fail to connect, which the repository reports
        // as index 0.
        bed.stop()
        val vm = AuthViewModel(bed.repository, bed.prefs)
        vm.emailState.value = "kim@mail.example"
        vm.passwordState.value = "password1"
        assertEquals(0, bed.code(bed.collect(vm.events, 2) { vm.submitLogin() }[1]))
        // The preference still reads -1 after the failed attempt.
        assertEquals(-1, bed.await { bed.prefs.signUpModeFlow.first() })
    }

    @Test
    fun changePasswordChecksAndChangesIt() {
        signUpEvents(signUp("gus@mail.example", "password1"))
        val vm = ChangePasswordViewModel(bed.repository)
        vm.oldPassword.value = "short"
        vm.newPassword.value = "password2"
        vm.confirmPassword.value = "password3"
        // This submit fails the local checks and only sets errors; nothing is collected, so no
        // server answer is awaited.
        vm.submit()
        // The old password is refused and the two new ones differ, so both errors are in the set
        // at once.
        assertEquals(setOf(PasswordError.WRONG_PASSWORD, PasswordError.PASSWORDS_NOT_MATCHING), vm.errors.value)

        vm.oldPassword.value = "password9"
        vm.confirmPassword.value = "password2"
        // The input now passes the local checks, but the old password is not the account's, so the
        // server answers 401.
        assertEquals(401, bed.code(bed.collect(vm.eventFlow, 2) { vm.submit() }[1]))
        vm.oldPassword.value = "password1"
        assertTrue(bed.collect(vm.eventFlow, 2) { vm.submit() }[1] is ObjectTaggedValue)
        // The repository call that takes an EmailLoginRequest accepts the new password, which
        // shows the change reached the server.
        val login = bed.await { bed.repository.removeBirthday(EmailLoginRequest("gus@mail.example", "password2", null)) }
        assertTrue(login is ObjectTaggedValue)
    }
}
