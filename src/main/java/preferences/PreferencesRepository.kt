package preferences

import com.dormerio.teo.birthdayremember.R

/**
 * The option lists of the settings screen: string resources to show, and the values stored for
 * them. Each pair of lists matches index by index.
 */
class PreferencesRepository {

    /** Date format patterns (string resources holding DateTimeFormatter patterns). */
    fun getOptionList(): ArrayList<Int> = arrayListOf(
        R.string.date_format_1, R.string.date_format_2, R.string.date_format_3,
        R.string.ame_date_format_4, R.string.ame_date_format_5, R.string.ame_date_format_6,
        R.string.date_format_5, R.string.date_format_6, R.string.date_format_7,
        R.string.date_format_east_asian, R.string.ame_date_format_19
    )

    /** Theme names below Android 9: light, dark, dark with battery saver. */
    fun getDayLabelIds(): Array<Int> = arrayOf(R.string.theme_light, R.string.theme_dark, R.string.theme_battery)

    /** Night modes of getDayLabelIds, as AppCompatDelegate numbers them. */
    fun getEntries(): Array<String> = arrayOf("1", "2", "3")

    /** Theme names from Android 9: light, dark, as the system. */
    fun getDayValues(): Array<Int> = arrayOf(R.string.theme_light, R.string.theme_dark, R.string.theme_system)

    /** Night modes of getDayValues. */
    fun getDayLabels(): Array<String> = arrayOf("1", "2", "-1")

    /** Week days the calendar can start on. */
    fun getIconIds(): Array<Int> = arrayOf(R.string.monday, R.string.saturday, R.string.sunday)

    /** java.time DayOfWeek values of getIconIds. */
    fun getEntryValues(): Array<String> = arrayOf("1", "6", "7")
}
