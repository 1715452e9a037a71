/*
 * Turns dates, month-days and counts into localized display strings from app resources, built on
 * the inherited today, locale, formatDate, formatMonthDay and week and day counters of DateUtils.
 * The upcoming-event methods move the date into this year or next, prefix its weekday, and pick a
 * day-based plural below two weeks and a week-based one otherwise. The fixed-label methods wrap a
 * formatted date or name in one string resource. The count methods pick a plural form and format
 * the count with the inherited locale.
 */
package app.format.dates

import android.content.Context
import app.R
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.PreferenceStore
import java.time.LocalDate
import java.time.MonthDay
import java.time.format.TextStyle
import kotlin.math.abs

class ResourceDateFormatter(
    sharedPreferencesManager: PreferenceStore,
    private val context: Context,
) : DateUtils(
        sharedPreferencesManager,
        context,
    ) {
    /**
     * Gives the full weekday name in the inherited locale, then a space, then the inherited
     * formatDate output.
     */
    private fun formatDayOfWeekDate(date: LocalDate): String =
        date.dayOfWeek
            .getDisplayName(TextStyle.FULL, locale) + " " + formatDate(date)

    fun formatUpcomingBirthday(date: LocalDate): String {
        val weeksUntil = getWeeksUntil(date)
        // withYear clamps 29 February to the 28th in a non-leap year, so a leap-day birthday then
        // shows as 28 February.
        var nextBirthday = date.withYear(today.year)
        // Only a date strictly before today rolls to next year, so a date equal to today stays
        // today; e.g. with today 10 June, a date of 3 March 1990 becomes 3 March of next year.
        if (nextBirthday.isBefore(today)) {
            nextBirthday = nextBirthday.plusYears(1)
        }
        val formatted = formatDayOfWeekDate(nextBirthday)
        // Below 2 weeks the text counts days, which are read separately from getDaysUntil; from 2
        // weeks on it counts weeks.
        if (weeksUntil < 2) {
            val daysUntil = getDaysUntil(date)
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.days_until_next_birthday, daysUntil)
            // The same count picks the plural form and fills the first format argument, and the
            // weekday date fills the second.
            return stringFormat.format(locale, daysUntil, formatted)
        } else {
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.weeks_until_next_birthday, weeksUntil)
            return stringFormat.format(locale, weeksUntil, formatted)
        }
    }

    /**
     * Follows the same flow as formatUpcomingBirthday and differs only in the anniversary plural
     * resources.
     */
    fun formatUpcomingAnniversary(date: LocalDate): String {
        val weeksUntil = getWeeksUntil(date)
        var nextAnniversary = date.withYear(today.year)
        if (nextAnniversary.isBefore(today)) {
            nextAnniversary = nextAnniversary.plusYears(1)
        }
        val formatted = formatDayOfWeekDate(nextAnniversary)
        if (weeksUntil < 2) {
            val daysUntil = getDaysUntil(date)
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.days_until_next_anniversary, daysUntil)
            return stringFormat.format(locale, daysUntil, formatted)
        } else {
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.weeks_until_next_anniversary, weeksUntil)
            return stringFormat.format(locale, weeksUntil, formatted)
        }
    }

    fun formatDayCount(count: Int): String {
        val pluralResId =
            R.plurals.n_days
        // The plural form comes from the absolute value while the signed count is printed, so -1
        // picks the same form as 1 yet still shows -1.
        val stringFormat = context.resources.getQuantityString(pluralResId, abs(count))
        return stringFormat.format(locale, count)
    }

    /**
     * The date is shown as given, with a weekday prefix, and is not moved to this year as in the
     * upcoming formatters.
     */
    fun formatBirthdayDate(date: LocalDate): String {
        val formatted = formatDayOfWeekDate(date)
        return context.getString(R.string.birthday_for_date, formatted)
    }

    fun formatBirthdayMonthDay(date: MonthDay): String {
        // MonthDay carries no year, so the label gets the inherited formatMonthDay text with no
        // weekday.
        val formatted = formatMonthDay(date)
        return context.getString(R.string.birthday_for_date, formatted)
    }

    /**
     * The anniversary, death and event labels pair up the same way: the LocalDate form gets a
     * weekday prefix and the MonthDay form does not.
     */
    fun formatAnniversaryDate(date: LocalDate): String {
        val formatted = formatDayOfWeekDate(date)
        return context.getString(R.string.anniversary_for_date, formatted)
    }

    fun formatAnniversaryMonthDay(date: MonthDay): String {
        val formatted = formatMonthDay(date)
        return context.getString(R.string.anniversary_for_date, formatted)
    }

    fun formatDeathDate(date: LocalDate): String {
        val formatted = formatDayOfWeekDate(date)
        return context.getString(R.string.passedAwayDate, formatted)
    }

    fun formatDeathMonthDay(date: MonthDay): String {
        val formatted = formatMonthDay(date)
        return context.getString(R.string.passedAwayDate, formatted)
    }

    fun formatEventDate(date: LocalDate): String {
        val formatted = formatDayOfWeekDate(date)
        return context.getString(R.string.eventDate, formatted)
    }

    fun formatEventMonthDay(date: MonthDay): String {
        val formatted = formatMonthDay(date)
        return context.getString(R.string.eventDate, formatted)
    }

    /**
     * Uses the same absolute-value plural choice as formatDayCount, here for months.
     */
    fun formatMonthsCount(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_months, abs(count))
            .format(locale, count)

    fun formatWeeksCount(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_weeks, abs(count))
            .format(locale, count)

    fun formatPersonName(name: String): String = context.getString(R.string.for_person, name)

    fun formatPersonNameShort(name: String): String = context.getString(R.string.for_short, name)

    fun formatEventForPerson(
        eventName: String,
        name: String,
    ): String = context.getString(R.string.event_for_person, eventName, name)

    fun formatNameLabel(name: String): String = context.getString(R.string.name_label, name)

    /**
     * Unlike the month and day counters, the count is passed to getQuantityString as given, with
     * no absolute value; formatAgeInYears works the same way.
     */
    fun formatYearCount(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_years, count)
            .format(locale, count)

    fun formatMonthCount(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_months_count, abs(count))
            .format(locale, count)

    fun formatAgeInYears(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_years_old, count)
            .format(locale, count)

    fun formatDayCountSigned(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_days_signed, abs(count))
            .format(locale, count)

    /**
     * Computes the same result as formatUpcomingBirthday but uses the upcoming-suffixed day and
     * week plurals.
     */
    fun formatNextBirthdayDate(date: LocalDate): String {
        val weeksUntil = getWeeksUntil(date)
        var nextBirthday = date.withYear(today.year)
        if (nextBirthday.isBefore(today)) {
            nextBirthday = nextBirthday.plusYears(1)
        }
        val formatted = formatDayOfWeekDate(nextBirthday)
        if (weeksUntil < 2) {
            val daysUntil = getDaysUntil(date)
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.days_until_next_birthday_upcoming, daysUntil)
            return stringFormat.format(locale, daysUntil, formatted)
        } else {
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.weeks_until_next_birthday_upcoming, weeksUntil)
            return stringFormat.format(locale, weeksUntil, formatted)
        }
    }

    /**
     * Anniversary counterpart of formatNextBirthdayDate, with the upcoming-suffixed anniversary
     * plurals.
     */
    fun formatNextAnniversaryDate(date: LocalDate): String {
        val weeksUntil = getWeeksUntil(date)
        var nextAnniversary = date.withYear(today.year)
        if (nextAnniversary.isBefore(today)) {
            nextAnniversary = nextAnniversary.plusYears(1)
        }
        val formatted = formatDayOfWeekDate(nextAnniversary)
        if (weeksUntil < 2) {
            val daysUntil = getDaysUntil(date)
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.days_until_next_anniversary_upcoming, daysUntil)
            return stringFormat.format(locale, daysUntil, formatted)
        } else {
            val stringFormat =
                context.resources
                    .getQuantityString(R.plurals.weeks_until_next_anniversary_upcoming, weeksUntil)
            return stringFormat.format(locale, weeksUntil, formatted)
        }
    }

    /**
     * The plural form comes from the absolute count and the count prints signed, as in
     * formatMonthsCount.
     */
    fun formatMonthCountSigned(count: Int): String =
        context.resources
            .getQuantityString(R.plurals.n_month_single, abs(count))
            .format(locale, count)
}
