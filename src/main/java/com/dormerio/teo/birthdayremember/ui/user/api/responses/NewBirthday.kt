/*
 * Models one birthday from the user API, with Gson reading the "_id" key into id. It can format
 * its date or become a Person with a single Event for local storage.
 */
package com.dormerio.teo.birthdayremember.ui.user.api.responses

import android.os.Parcelable
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.gson.annotations.SerializedName
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewBirthday(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val day: Int,
    val month: Int,
    val year: Int,
    val message: String?
): Parcelable {
    fun getDateString(formatter: DateTimeFormatter): String {
        // MonthDay.of throws for a day the month never has, such as 31 April; atYear moves 29
        // February to the 28th in a non-leap year, such as 2023.
        val md = MonthDay.of(month, day).atYear(year)
        return md.format(formatter)
    }

    fun toPersonAndEvent(): PersonAndEvents {
        // Only an empty message becomes null; a blank one such as a single space is kept.
        val message = if (message?.isEmpty() == true) null else message
        val person = Person(
            contactName = name,
            dbOrigin = Person.DB_SECTION_LINK,
            wishList = message,
        )
        val event = Event(
            day = day,
            month = month,
            year = year,
            personId = 1L,
            eventTypeId = 1L,
        )
        return PersonAndEvents(
            person = person,
            events = listOf(event),
        )
    }
}
