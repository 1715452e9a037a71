/*
 * API user profile; email and newBirthdays must be given, and the nullable fields default to null.
 */
package com.dormerio.teo.birthdayremember.ui.user.api.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val email: String,
    var name: String? = null,
    var userName: String? = null,
    var aboutYou: String? = null,
    var newBirthdays: List<NewBirthday>,
): Parcelable
