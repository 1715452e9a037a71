/*
 * Carries a contact name and the id read from column original_contact_id.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo

class PersonToCheck(
    val contactName: String,
    @ColumnInfo(name= "original_contact_id")
    val originalId: Long
)
