/*
 * Room table person holds one row per contact, with its name, photo, origin, wish list and group.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "person"
)
data class Person @JvmOverloads constructor(
    @PrimaryKey(true)
    var contactId: Long? = null,
    var contactName: String? = null,
    var contactPhoto: String? = null,
    var dbOrigin: String? = null,
    var wishList: String? = null,
    var originalId: Long? = null,
    var groupId: Long? = null
) {
    companion object {
        const val DB_SECTION_PERSONAL = "personal"
        const val DB_SECTION_CONTACTS = "contacts"
        const val DB_SECTION_LINK = "link"
    }
}
