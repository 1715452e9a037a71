/*
 * Holds one flat record joining an event's date and type details with the contact it belongs to.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

/**
 * Every field has a default, and only eventTypeDefault is non-null, starting as false.
 */
data class EventAndPersonMinimal(
    var eventId: Long? = null,
    var day: Int? = null,
    var month: Int? = null,
    var year: Int? = null,
    var eventTypeId: Long? = null,
    var eventTypeName: String? = null,
    var eventTypeIcon: String? = null,
    var eventTypeColor: String? = null,
    var eventTypeDefault: Boolean = false,
    var contactId: Long? = null,
    var contactName: String? = null,
    var contactPhoto: String? = null,
    var parentGroupId: Long? = null,
)
