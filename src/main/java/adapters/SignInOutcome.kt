/*
 * Result of a sign-in attempt: two success cases that carry credentials, and a nested sealed
 * SignInError with one object per failure, so an exhaustive when has to handle each case.
 */
package adapters

sealed interface SignInOutcome {

    data class EmailPasswordSignIn(val email: String, val password: String) : SignInOutcome
    data class GoogleSignIn(val idToken: String, val email: String) : SignInOutcome

    sealed interface SignInError : SignInOutcome {
        data object MissingCredentials : SignInError
        data object UnexpectedCredentialType : SignInError
        data object ErrorParsingGoogleToken : SignInError
        data object UnknownError : SignInError
        data object InterruptedByUser : SignInError
        data object UnexpectedInterruption : SignInError
    }
}
