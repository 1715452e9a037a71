/*
 * Each function fills one string resource, formatting the count with the inherited numberFormat
 * and the date with the inherited formatDate. The formatDate* functions take no date, the
 * formatCount* ones take a date and a count, and the formatDateOnly* ones take only a date.
 */
package util

import android.content.Context
import app.R
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.PreferenceStore
import java.time.LocalDate

/**
 * The texts of the home list rows: type 1 is a birthday, 2 an anniversary, 3 a remembrance day,
 * any other type a custom event with its own label. Years are the age or count the next date
 * reaches; a null count leaves it out.
 */
class HomeDateUtils(preferences: PreferenceStore, private val context: Context) :
    DateUtils(preferences, context) {

    private fun text(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /**
     * Returns null for null years, which makes the ?: in the formatDate* functions pick the text
     * without years.
     */
    private fun count(years: Int?): String? = years?.let { numberFormat.format(it) }

    /**
     * e.g. years 30 fills home_birthday_today_years with the formatted 30, while years null gives
     * home_birthday_today.
     */
    fun formatDateType1(years: Int?): String = count(years)
        ?.let { text(R.string.home_birthday_today_years, it) } ?: text(R.string.home_birthday_today)

    fun formatDateType2(years: Int?): String = count(years)
        ?.let { text(R.string.home_anniversary_today_years, it) } ?: text(R.string.home_anniversary_today)

    fun formatDateType3(years: Int?): String = count(years)
        ?.let { text(R.string.home_remembrance_today_years, it) } ?: text(R.string.home_remembrance_today)

    /**
     * The resources receive the label first and the count second; a null label is passed on as it
     * is.
     */
    fun formatDateCustom(years: Int?, label: String?): String = count(years)
        ?.let { text(R.string.home_custom_today_years, label, it) } ?: text(R.string.home_custom_today, label)

    /**
     * years is non-null, so count always returns text; the arguments go count, then date.
     */
    fun formatCountType1(date: LocalDate, years: Int): String =
        text(R.string.home_birthday_on_years, count(years), formatDate(date))

    fun formatCountType2(date: LocalDate, years: Int): String =
        text(R.string.home_anniversary_on_years, count(years), formatDate(date))

    fun formatCountType3(date: LocalDate, years: Int): String =
        text(R.string.home_remembrance_on_years, count(years), formatDate(date))

    fun formatCountCustom(date: LocalDate, label: String?, years: Int): String =
        text(R.string.home_custom_on_years, label, count(years), formatDate(date))

    fun formatDateOnlyType1(date: LocalDate): String = text(R.string.home_birthday_on, formatDate(date))

    fun formatDateOnlyType2(date: LocalDate): String = text(R.string.home_anniversary_on, formatDate(date))

    fun formatDateOnlyType3(date: LocalDate): String = text(R.string.home_remembrance_on, formatDate(date))

    fun formatDateOnlyCustom(date: LocalDate, label: String?): String =
        text(R.string.home_custom_on, label, formatDate(date))
}
