/*
 * Reads device contacts and their birthday rows from the Contacts provider and turns each contact
 * into a PersonAndEvents holding one birthday Event. importContacts does this inside a flow on
 * Dispatchers.IO. It parses each birthday string against fixed format lists, drops contacts
 * already stored through PersonUpdateDao, and passes the rest to splitByCompleteDate, which groups
 * them by complete or partial date under title-only header entries. Any exception turns into one
 * empty list.
 */
package evvato

import app.notifications.scheduling.AnalyticsEvents
import android.content.Context
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import app.event.dao.PersonUpdateDao
import java.time.LocalDate
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.format.DecimalStyle
import java.time.temporal.ChronoField
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContactsImporter(private val context: Context, private val personDAO: PersonUpdateDao) {

    /**
     * Every entry needs at least one event, because events[0] is read and an empty list would
     * throw. For example, [A 17 May, B no date] becomes [complete header, A, partial header, B].
     * An empty group gets no header, and groupBy keeps the incoming name order inside each group.
     */
    private fun splitByCompleteDate(personsWithEvents: List<PersonAndEvents>): List<PersonAndEvents> {
        // true means the first event has both day and month; the year may still be null.
        val result = personsWithEvents.groupBy { p ->
            p.events[0].day != null && p.events[0].month != null
        }
        val groupsPerDate = mutableListOf<PersonAndEvents>()
        val localContext = ContextCompat.getContextForLanguage(context)
        result[true]?.let {
            if (it.isNotEmpty()) {
                // Header entries carry an empty Person, no events and only a title, so consumers
                // must not read events[0] from them.
                groupsPerDate.add(
                    PersonAndEvents(
                        person = Person(),
                        events = emptyList(),
                        title = localContext.getString(R.string.with_complete_date)
                    )
                )
                groupsPerDate.addAll(it)
            }
        }
        result[false]?.let {
            if (it.isNotEmpty()) {
                groupsPerDate.add(
                    PersonAndEvents(
                        person = Person(),
                        events = emptyList(),
                        title = localContext.getString(R.string.with_partial_date)
                    )
                )
                groupsPerDate.addAll(it)
            }
        }
        return groupsPerDate
    }

    /**
     * This is a cold flow: contacts are read again on each collection, and it emits one list,
     * either the grouped contacts or an empty list after a failure.
     */
    fun importContacts(): Flow<List<PersonAndEvents>> {
        return flow {
            val currentLocale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                ?: Locale.getDefault()
                ?: Locale.ENGLISH
            // The formatters below read digits and signs using this locale's DecimalStyle rather
            // than DecimalStyle.STANDARD.
            val decimalStyle = DecimalStyle.of(currentLocale)

            // The formats are tried in order and the first that parses wins, so "03/04/2000" only
            // matches dd/MM/yyyy and becomes 3 April. The last two read a two-digit year and
            // resolve it to the year with those digits among the 100 years starting 80 years
            // before today.
            val dateFormats = listOf(
                DateTimeFormatter.ISO_LOCAL_DATE.withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.BASIC_ISO_DATE.withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ISO_LOCAL_DATE_TIME.withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ISO_INSTANT.withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("yyyy-M-d", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("yyyy.MM.dd", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("dd-MM-yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("dd/MM/yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("dd.MM.yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("MMM dd, yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("dd MMM. yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatter.ofPattern("dd MM yyyy", currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatterBuilder()
                    .appendPattern("dd-MMM-")
                    .appendValueReduced(ChronoField.YEAR_OF_ERA, 2, 2, LocalDate.now().minusYears(80))
                    .toFormatter(Locale.ENGLISH),
                DateTimeFormatterBuilder()
                    .appendPattern("dd.MM.")
                    .appendValueReduced(ChronoField.YEAR_OF_ERA, 2, 2, LocalDate.now().minusYears(80))
                    .toFormatter(Locale.ENGLISH)
            )
            // These are fallbacks for birthdays stored without a year, such as "--05-17" (month 5,
            // day 17), "-05-17" or "--0517". Month and day each need two digits.
            val dateFormatNoYear = listOf(
                DateTimeFormatterBuilder()
                    .appendLiteral("--")
                    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                    .appendLiteral('-')
                    .appendValue(ChronoField.DAY_OF_MONTH, 2)
                    .toFormatter()
                    .withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatterBuilder()
                    .appendLiteral("-")
                    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                    .appendLiteral('-')
                    .appendValue(ChronoField.DAY_OF_MONTH, 2)
                    .toFormatter()
                    .withLocale(currentLocale).withDecimalStyle(decimalStyle),
                DateTimeFormatterBuilder()
                    .appendLiteral("--")
                    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                    .appendValue(ChronoField.DAY_OF_MONTH, 2)
                    .toFormatter()
                    .withLocale(currentLocale).withDecimalStyle(decimalStyle),
            )

            // Holds one entry per contact row, including contacts with no parsable birthday.
            val persons = mutableListOf<PersonAndEvents>()

            // Query contacts
            val cursor = context.contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_URI
                ),
                null,
                null,
                "lower(${ContactsContract.Contacts.DISPLAY_NAME})"
            )

            // A null or empty cursor leaves persons empty. Rows arrive sorted by lower-cased
            // display name, and splitByCompleteDate keeps that order within each group.
            cursor?.let { contactsCursor ->
                if (contactsCursor.count > 0) {
                    val idIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts._ID)
                    val nameIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    val photoIndex = contactsCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)

                    while (contactsCursor.moveToNext()) {
                        val contactId = contactsCursor.getLong(idIndex)
                        val name = contactsCursor.getString(nameIndex)
                        val photoUri = contactsCursor.getString(photoIndex)

                        // These are reset for each contact. They stay null when there is no
                        // birthday row or nothing parses, and such a contact still gets an Event
                        // with null fields.
                        var year: Int? = null
                        var month: Int? = null
                        var day: Int? = null

                        // Get birthdays
                        val birthdayCursor = context.contentResolver.query(
                            ContactsContract.Data.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Event.START_DATE),
                            "${ContactsContract.Data.CONTACT_ID} = $contactId AND " +
                                    "${ContactsContract.Data.MIMETYPE} = ? AND " +
                                    "${ContactsContract.CommonDataKinds.Event.TYPE} = " +
                                    ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY,
                            arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE),
                            null
                        )

                        // One query runs per contact, limited to that contact's birthday-type
                        // event rows. The contact id goes straight into the selection text, and
                        // only the mime type is bound.
                        birthdayCursor?.let { dateCursor ->
                            if (dateCursor.count > 0) {
                                val dateIndex = dateCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)

                                // With several birthday rows, a later row that parses with a year
                                // overwrites earlier values. The year-less fallback runs only
                                // while all three values are still null.
                                while (dateCursor.moveToNext()) {
                                    val dateStr = dateCursor.getString(dateIndex)

                                    for (n in dateFormats.indices) {
                                        try {
                                            // "1990-05-17" matches ISO_LOCAL_DATE first and sets
                                            // year 1990, month 5, day 17.
                                            val date = LocalDate.parse(dateStr, dateFormats[n])
                                            year = date.year
                                            month = date.monthValue
                                            day = date.dayOfMonth
                                            break
                                        } catch (_: DateTimeParseException) {
                                        }
                                    }
                                    // This is reached only if no row so far produced anything. A
                                    // year-less match sets month and day but leaves year null,
                                    // which later puts the contact in the partial-date group.
                                    if (year == null && month == null && day == null) {
                                        for (n in dateFormatNoYear.indices) {
                                            try {
                                                val date = MonthDay.parse(dateStr, dateFormatNoYear[n])
                                                month = date.monthValue
                                                day = date.dayOfMonth
                                                break
                                            } catch (_: DateTimeParseException) {
                                                // Logged once the last year-less pattern fails too.
                                                if (n == dateFormatNoYear.lastIndex) {
                                                    AnalyticsEvents.logFailedParseDateString(dateStr)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        birthdayCursor?.close()

                        // eventTypeId 1L is used for every imported birthday. DB_SECTION_CONTACTS
                        // and originalId record that the entry came from this contact row.
                        persons.add(
                            PersonAndEvents(
                                person = Person(
                                    contactName = name,
                                    contactPhoto = photoUri,
                                    dbOrigin = Person.DB_SECTION_CONTACTS,
                                    originalId = contactId
                                ),
                                events = mutableListOf(
                                    Event(day = day, month = month, year = year, eventTypeId = 1L)
                                )
                            )
                        )
                    }
                }
            }
            cursor?.close()

            // Filter duplicates
            if (persons.isNotEmpty()) {
                // Drops contacts already stored, matched on both display name and originalId, so a
                // renamed contact stays in the list.
                val wishList = personDAO.getAllWishLists()
                // Removals are collected first, because removing from persons while iterating it
                // would throw ConcurrentModificationException. removeAll tolerates an entry being
                // added more than once.
                val toRemove = mutableListOf<PersonAndEvents>()
                for (p in persons) {
                    for (savedPerson in wishList) {
                        if (p.person.contactName == savedPerson.contactName &&
                            p.person.originalId != null &&
                            p.person.originalId == savedPerson.originalId
                        ) {
                            toRemove.add(p)
                        }
                    }
                }
                persons.removeAll(toRemove)
            }
            emit(splitByCompleteDate(persons))
        }.catch {
            // Any upstream exception, such as a denied contacts permission or a failing DAO call,
            // yields an empty list with no headers. flowOn keeps the body, including the DAO call,
            // on the IO dispatcher.
            emit(arrayListOf<PersonAndEvents>())
        }.flowOn(Dispatchers.IO)
    }
}
