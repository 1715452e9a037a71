package app.firebase

/**
 * Firebase installation identifier together with its auth token.
 *
 * @property fid installation identifier
 * @property authToken token of authentication
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
