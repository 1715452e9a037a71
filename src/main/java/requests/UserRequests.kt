/*
 * Immutable data classes, each holding only the fields of one request; equality compares field
 * values, and the nullable fields (fcmToken, surname and UpdateNameRequest's name) are the only
 * ones a caller may leave null.
 */
package requests

/** Bodies the app sends to its account server, one per call of [app.user.repository.UserService]. */

data class EmailLoginRequest(val email: String, val password: String, val fcmToken: String?)

data class GoogleLoginRequest(val idToken: String, val fcmToken: String?)

data class EmailPasswordRequest(val email: String, val password: String)

/** Completes the registration: [surname] carries the "about you" text. */
data class BirthdayRequest(
    val uniqueName: String,
    val name: String,
    val surname: String?,
    val fcmToken: String?,
)

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)

data class UpdateNameRequest(val name: String?)

data class BirthdayIdsRequest(val ids: List<String>)

data class ResetPasswordRequest(val email: String)

data class FeedbackRequest(val message: String)
