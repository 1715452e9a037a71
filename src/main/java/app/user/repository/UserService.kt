/*
 * Declares the account endpoints for Retrofit; every call is a suspend function returning
 * Response, so a non-success status comes back as a value for the caller to check rather than as a
 * thrown HTTP error.
 */
package app.user.repository

import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import requests.BirthdayIdsRequest
import requests.BirthdayRequest
import requests.ChangePasswordRequest
import requests.EmailLoginRequest
import requests.EmailPasswordRequest
import requests.FeedbackRequest
import requests.GoogleLoginRequest
import requests.ResetPasswordRequest
import requests.UpdateNameRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The account server's web API. The session travels in the connect.sid cookie that
 * [ApiClient] keeps; register, login and the reset request go without it.
 */
interface UserService {
    /**
     * Reads the signed-in account, which needs the session cookie.
     */
    @GET("/user")
    suspend fun fetchUser(): Response<User>

    @POST("/android/login")
    suspend fun loginWithEmail(@Body request: EmailLoginRequest): Response<User>

    @POST("/android/google-login")
    suspend fun loginWithGoogle(@Body request: GoogleLoginRequest): Response<User>

    /**
     * Posts email and password to the register endpoint and answers with the new account.
     */
    @POST("/android/register")
    suspend fun updateProfile(@Body request: EmailPasswordRequest): Response<User>

    /**
     * Sends the birthday that completes a registration.
     */
    @POST("/user/complete-registration")
    suspend fun saveBirthday(@Body request: BirthdayRequest): Response<User>

    /**
     * Posts a ChangePasswordRequest to the password endpoint; the answer has no body.
     */
    @POST("/user/password")
    suspend fun updateBirthday(@Body request: ChangePasswordRequest): Response<Unit>

    @PUT("/user/name")
    suspend fun updateUser(@Body request: UpdateNameRequest): Response<User>

    /** Deletes the signed-in account, named by its email. */
    @DELETE("/user")
    suspend fun lookupUser(@Query("email") email: String): Response<Unit>

    /**
     * The new birthdays arrive inside a User; the ack call below names the ones that were seen.
     */
    @GET("/user/new-birthdays")
    suspend fun fetchNewBirthdays(): Response<User>

    /** Acknowledges the new birthdays with these ids, which the server then drops. */
    @POST("/user/new-birthdays/ack")
    suspend fun syncUser(@Body request: BirthdayIdsRequest): Response<User>

    @POST("/logout")
    suspend fun logout(): Response<Unit>

    @POST("/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<Unit>

    /**
     * Asks the server to start a password reset for the account in the request.
     */
    @POST("/account/request-reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<Unit>
}
