/*
 * Counts the days and weeks until the next yearly occurrence of a date, and formats dates with the
 * date pattern stored in PreferenceStore. The pattern, the app locale and today's date are read
 * once at construction. Day-month output goes through getPatternFormatter.
 */
package app.notifications.scheduling

import android.content.Context
import java.text.NumberFormat
import java.time.LocalDate
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

open class DateUtils(sharedPreferencesManager: PreferenceStore, context: Context) {

    private val pattern: String =
        sharedPreferencesManager.getDateFormat()

    val locale: Locale = context.getAppLocale()
    val formatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern(pattern, locale)
        .withDecimalStyle(DecimalStyle.of(locale))

    /**
     * All day and week counts are measured from this date, which is fixed when the instance is
     * created.
     */
    protected val today: LocalDate = LocalDate.now()

    val numberFormat: NumberFormat by lazy {
        NumberFormat.getIntegerInstance(locale)
    }

    fun getDaysUntil(date: LocalDate): Int {
        // Moves the date into the current year (29 February becomes the 28th in non-leap years).
        // daysUntil then rolls a date that has already passed into next year, e.g. today
        // 2024-03-10 and 1990-03-05 give 2025-03-05, which is 360 days away.
        val dateToUse = date.withYear(today.year)
        return daysUntil(dateToUse)
    }

    fun getWeeksUntil(date: LocalDate): Int {
        val dateToUse = date.withYear(today.year)
        return weeksUntil(dateToUse)
    }

    private fun daysUntil(date: LocalDate): Int {
        val dateToUse = if (today.isAfter(date)) {
            date.plusYears(1)
        } else {
            date
        }
        return ChronoUnit.DAYS.between(today, dateToUse).toInt()
    }

    private fun weeksUntil(date: LocalDate): Int {
        val dateToUse = if (today.isAfter(date)) {
            date.plusYears(1)
        } else {
            date
        }
        // Counts whole weeks only, so 13 days gives 1 and today's date gives 0.
        return ChronoUnit.WEEKS.between(today, dateToUse).toInt()
    }

    fun formatMonthDay(date: MonthDay): String {
        val formatter = getPatternFormatter()
        return date.format(formatter)
    }

    fun formatDate(date: LocalDate): String = date.format(formatter)

    fun formatDayMonth(month: Int, day: Int): String {
        val formatter = getPatternFormatter()
        return MonthDay.of(month, day).format(formatter)
    }

    // Day-and-month formatter derived from the configured date pattern (year part removed).
    fun getPatternFormatter(): DateTimeFormatter = when {
        pattern.length == 12 -> DateTimeFormatter.ofPattern("dd MMMM", locale).withDecimalStyle(DecimalStyle.of(locale))
        // Drops the year and its separator, e.g. yyyy-MM-dd becomes MM-dd.
        pattern.startsWith("yyyy") -> DateTimeFormatter.ofPattern(
            pattern.substring(5), locale
        ).withDecimalStyle(DecimalStyle.of(locale))

        // Keeps the trailing dot, giving dd.MM. This matches only a locale equal to Locale.GERMAN,
        // not one that also has a country.
        pattern == "dd.MM.yyyy" && locale == Locale.GERMAN -> DateTimeFormatter.ofPattern("dd.MM.", locale).withDecimalStyle(DecimalStyle.of(locale))
        else -> DateTimeFormatter.ofPattern(
            pattern.substring(0, 5), locale
        ).withDecimalStyle(DecimalStyle.of(locale))
    }
}
