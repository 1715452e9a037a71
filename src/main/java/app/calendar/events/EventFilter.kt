/*
 * Filters a list of event-and-person rows and arranges it for a calendar list. filterAndSort
 * narrows the rows by group and event type, then orders or regroups them by the chosen SortOrder.
 * Every mode except title sorting returns a flat list. In it, a header row (an
 * EventAndPersonDisplay holding only a title) comes before the rows of its group, so callers must
 * tell headers from entries. Header text comes from one language-aware context kept for the
 * object's lifetime. The input list is never modified.
 */
package app.calendar.events

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.notifications.scheduling.getAppLocale
import app.zodiac.ZodiacSign
import eventdisplay.EventAndPersonDisplay
import filter.EventTypeFilter
import filter.SortOrder
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoField
import java.util.Calendar
import java.util.Comparator
import java.util.Locale

class EventFilter(context: Context) {

    /**
     * Context with the per-app language applied through AndroidX, so every zodiac, bucket and
     * month header follows the app's chosen language.
     */
    private val contextWithLanguage = ContextCompat.getContextForLanguage(context)

    /**
     * Keeps rows that match both filters. A groupId of 0 means any group and AllEventTypes means
     * any type, so with both set the input list itself is returned. An EventIdFilter drops rows
     * whose customEventDisplay or its id is null.
     */
    private fun filterEvents(
            eventList: List<EventAndPersonDisplay>,
            groupId: Long,
            eventType: EventTypeFilter
    ): List<EventAndPersonDisplay> {
        if (
                groupId == 0L &&
                eventType is EventTypeFilter.AllEventTypes
        ) {
            return eventList
        }

        val filteredList: ArrayList<EventAndPersonDisplay> = arrayListOf()
        eventList.forEach { person ->
            val isValidGroup = groupId == 0L || person.parentGroupId == groupId
            val isValidEventType = when (eventType) {
                EventTypeFilter.AllEventTypes -> true
                is EventTypeFilter.EventIdFilter -> person.customEventDisplay?.id?.let { _typeId ->
                    eventType.eventTypeId == _typeId
                } ?: false
            }
            if (
                    isValidGroup &&
                    isValidEventType
            ) {
                filteredList.add(person)
            }
        }
        return filteredList
    }

    /**
     * Only SortByTitle yields a plain sorted list without headers. SortByGroup and SortByCategory
     * also drop rows that fit no group.
     */
    private fun sortEvents(
            eventList: List<EventAndPersonDisplay>,
            sort: SortOrder
    ): List<EventAndPersonDisplay> {
        return when (sort) {
            SortOrder.SortByDate -> groupByDate(eventList)
            SortOrder.SortByTitle -> eventList.sortedWith(TitleComparator())
            SortOrder.SortByGroup -> groupByFrequency(eventList)
            SortOrder.SortByCategory -> groupByCategory(eventList)
        }
    }

    /**
     * Buckets rows by Chinese zodiac. Each entry starts with its localized header row, and a row
     * is appended when event.chineseZodiac.name matches a key. Rows with no event, no zodiac or no
     * matching key are left out.
     */
    private fun groupByCategory(eventList: List<EventAndPersonDisplay>): List<EventAndPersonDisplay> {
        val personMap = hashMapOf(
                R.string.rat to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_rat))),
                R.string.ox to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_ox))),
                R.string.tiger to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_tiger))),
                R.string.rabbit to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_rabbit))),
                R.string.dragon to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_dragon))),
                R.string.snake to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_snake))),
                R.string.horse to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_horse))),
                R.string.goat to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_goat))),
                R.string.monkey to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_monkey))),
                R.string.rooster to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_rooster))),
                R.string.dog to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_dog))),
                R.string.pig to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_pig)))
        )

        eventList.forEach { person ->
            person.event?.chineseZodiac?.let { _zodiac ->
                personMap[_zodiac.name]?.add(person)
            }
        }

        val filteredList = arrayListOf<EventAndPersonDisplay>()
        // A list longer than its header holds at least one person, so empty signs add no orphan
        // header. Groups come out in HashMap iteration order.
        personMap.forEach { (_, pList) ->
            if (pList.size > 1) {
                filteredList.addAll(pList)
            }
        }
        return filteredList
    }

    /**
     * Each row lands in the first bucket whose check matches. The output order is today, tomorrow,
     * this week, thisMonth, then month groups, then the group one year ahead, then rows lacking a
     * date. Each non-empty group is preceded by its header.
     */
    private fun groupByDate(eventList: List<EventAndPersonDisplay>): List<EventAndPersonDisplay> {
        val today: MutableList<EventAndPersonDisplay> = mutableListOf()
        val tomorrow: MutableList<EventAndPersonDisplay> = mutableListOf()
        val thisWeek: MutableList<EventAndPersonDisplay> = mutableListOf()
        val thisMonth: MutableList<EventAndPersonDisplay> = mutableListOf()
        val nextYear: MutableList<EventAndPersonDisplay> = mutableListOf()
        // Keyed by month number 1 to 12. The key -1 holds rows whose event or nextDate is null;
        // those rows are shown last under the missing-date header.
        val months: LinkedHashMap<Int, MutableList<EventAndPersonDisplay>> = linkedMapOf()

        val localDate = LocalDate.now()
        val currentMonth = localDate.monthValue
        // Months in display order, starting with the current one
        val orderedMonths = ArrayList<Int>()
        // For current month 4 this gives 4 to 12, then 1 to 3, so month groups start with the
        // current month and wrap into next year.
        for (i in currentMonth..12) {
            orderedMonths.add(i)
        }
        if (currentMonth > 1) {
            for (i in 1 until currentMonth) {
                orderedMonths.add(i)
            }
        }
        // The first of this month, one year ahead. Without the range built from this and
        // nextYearEnd, next-year dates in this month that fall before today would join the current
        // month's group under this year's header.
        val nextYearStart = localDate.with(ChronoField.DAY_OF_MONTH, 1.toLong()).plusYears(1)
        // Yesterday, one year ahead. If today is the 10th, the range is the 1st to the 9th of this
        // month next year, inclusive. If today is the 1st, the end comes before the start, so only
        // a date equal to the start matches.
        val nextYearEnd = localDate.minusDays(1.toLong()).plusYears(1)
        val tmpTomorrow = localDate.plusDays(1.toLong())
        // ChronoField.DAY_OF_WEEK counts Monday as 1 and Sunday as 7, so this is the Sunday of
        // this week plus one day: the coming Monday.
        val tmpThisWeek = localDate.with(ChronoField.DAY_OF_WEEK, 7.toLong()).plusDays(1.toLong())
        // The Monday after next week's Sunday. If today is a Wednesday, tmpThisWeek is 5 days
        // ahead and this bound 12 days ahead, so thisMonth holds next Monday through next Sunday.
        val tmpThisMonth = localDate.plusWeeks(1.toLong()).with(ChronoField.DAY_OF_WEEK, 7.toLong()).plusDays(1.toLong())

        eventList.forEach { person ->
            val event = person.event
            val birthday = event?.nextDate
            if (
                    event == null ||
                    birthday == null
            ) {
                months.getOrPut(-1, { arrayListOf() }).add(person)
            } else if (
                    // From the first of this month up to yesterday, one year ahead
                    birthday.isEqual(nextYearStart) ||
                    (birthday.isEqual(nextYearEnd) && birthday.isAfter(nextYearStart)) ||
                    (birthday.isAfter(nextYearStart) && birthday.isBefore(nextYearEnd))
            ) {
                nextYear.add(person)
            } else if (birthday.isEqual(localDate)) {
                today.add(person)
            } else if (birthday.isEqual(tmpTomorrow)) {
                tomorrow.add(person)
            } else if (birthday.isBefore(tmpThisWeek)) {
                // Remaining dates before the coming Monday land here.
                thisWeek.add(person)
            } else if (birthday.isBefore(tmpThisMonth)) {
                thisMonth.add(person)
            } else {
                // Later dates are grouped by month number alone; the header's year is inferred
                // from the month when groups are written.
                months.getOrPut(birthday.monthValue, { arrayListOf() }).add(person)
            }
        }

        val filteredList = arrayListOf<EventAndPersonDisplay>()
        if (today.isNotEmpty()) {
            today.add(0, EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.calendar_grouptype_today)))
            filteredList.addAll(today)
        }
        if (tomorrow.isNotEmpty()) {
            tomorrow.add(0, EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.calendar_grouptype_tomorrow)))
            filteredList.addAll(tomorrow)
        }
        if (thisWeek.isNotEmpty()) {
            thisWeek.add(0, EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.calendar_grouptype_thisweek)))
            filteredList.addAll(thisWeek)
        }
        if (thisMonth.isNotEmpty()) {
            thisMonth.add(0, EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.calendar_grouptype_thismonth)))
            filteredList.addAll(thisMonth)
        }

        val locale: Locale = contextWithLanguage.getAppLocale()
        val dateFormat = SimpleDateFormat("LLLL yyyy", locale)

        orderedMonths.forEach { month ->
            val pList = months[month]
            if (pList != null) {
                // Months before the current one come after the wrap, so their header shows next
                // year. With current month 10, a group for month 2 gets next year's number.
                val year = if (month < currentMonth) {
                    localDate.plusYears(1).year
                } else {
                    localDate.year
                }
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.MONTH, month - 1)
                calendar.set(Calendar.YEAR, year)
                // Pinning the day and time keeps the formatted month independent of today's day of
                // month. Left at the 31st, setting a 30-day month would roll the lenient Calendar
                // into the following month.
                calendar.set(Calendar.DAY_OF_MONTH, 15)
                calendar.set(Calendar.HOUR_OF_DAY, 12)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                val string = dateFormat.format(calendar.time)
                pList.add(0, EventAndPersonDisplay(title = string))
                filteredList.addAll(pList)
            }
        }
        // This group is headed by the current month of next year and comes after all month groups.
        // Only the month and year are set; today's day and time stay.
        if (nextYear.isNotEmpty()) {
            val year = localDate.plusYears(1).year
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, currentMonth - 1)
            calendar.set(Calendar.YEAR, year)

            filteredList.add(EventAndPersonDisplay(title = dateFormat.format(calendar.time)))
            filteredList.addAll(nextYear)
        }

        months[-1]?.let { _pList ->
            if (_pList.isNotEmpty()) {
                filteredList.add(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.calendar_grouptype_missingdate)))
                filteredList.addAll(_pList)
            }
        }
        return filteredList
    }

    /**
     * Groups rows by Western zodiac sign under localized headers. A row is placed only if its
     * custom event id is 1 and its event has a zodiacSign, matched to a key by ZodiacSign
     * equality. All other rows are dropped.
     */
    private fun groupByFrequency(eventList: List<EventAndPersonDisplay>): List<EventAndPersonDisplay> {
        val personMap = hashMapOf(
                ZodiacSign.Aries() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_aries))),
                ZodiacSign.Taurus() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_taurus))),
                ZodiacSign.Gemini() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_gemini))),
                ZodiacSign.Cancer() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_cancer))),
                ZodiacSign.Leo() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_leo))),
                ZodiacSign.Virgo() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_virgo))),
                ZodiacSign.Libra() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_libra))),
                ZodiacSign.Scorpio() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_scorpio))),
                ZodiacSign.Sagittarius() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_sagittarius))),
                ZodiacSign.Capricorn() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_capricorn))),
                ZodiacSign.Aquarius() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_aquarius))),
                ZodiacSign.Pisces() to mutableListOf(EventAndPersonDisplay(title = contextWithLanguage.getString(R.string.zodiac_pisces)))
        )

        eventList.forEach { person ->
            if (
                    person.customEventDisplay?.id == 1L &&
                    person.event?.zodiacSign != null
            ) {
                person.event?.zodiacSign?.let { _zodiacSign ->
                    personMap[_zodiacSign]?.add(person)
                }
            }
        }

        val filteredList = arrayListOf<EventAndPersonDisplay>()
        // As in groupByCategory, header-only groups are skipped and groups follow HashMap
        // iteration order.
        personMap.forEach { (_, pList) ->
            if (pList.size > 1) {
                filteredList.addAll(pList)
            }
        }
        return filteredList
    }

    /**
     * Filtering runs first, so sorting and grouping only see rows that passed both filters.
     */
    fun filterAndSort(
            eventList: List<EventAndPersonDisplay>,
            groupId: Long,
            eventType: EventTypeFilter,
            sort: SortOrder
    ): List<EventAndPersonDisplay> {
        val filteredList = filterEvents(eventList, groupId, eventType)
        return sortEvents(filteredList, sort)
    }

    /**
     * Orders rows by contact name, ignoring case via lowercase(). compareValues puts a null
     * contactName first, and sortedWith keeps ties in input order.
     */
    private class TitleComparator : Comparator<EventAndPersonDisplay> {
        override fun compare(a: EventAndPersonDisplay, b: EventAndPersonDisplay): Int {
            return compareValues(a.contactName?.lowercase(), b.contactName?.lowercase())
        }
    }
}
