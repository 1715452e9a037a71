/*
 * Derives the date details for one event. It builds a full LocalDate when day, month and year are
 * all set, or a year-less MonthDay when only day and month are. From that it computes the next
 * occurrence from today, the days remaining, the age reached on that day, and zodiac signs for
 * type 1 events. If the day or month is missing, every date field of the result is null.
 */
package eventdisplay

import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import dateinfo.DateInfo
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor

class EventDisplayMapper(private val westernZodiacHelper: WesternZodiacResolver,private val chineseZodiacHelper: ChineseZodiacResolver) {

    // Ищем ближайшую дату события (сегодня или будущее)
    private fun nextOccurrence(eventDate: TemporalAccessor?): LocalDate? {
        if (eventDate == null) return null
        val today = MonthDay.now() // берём только день/месяц
        val birthMonthDay = MonthDay.from(eventDate)

        // An event falling today is not before today, so it stays in the current year and
        // daysRemaining becomes 0. For example, on 10 March an event on 5 January moves to next
        // year.
        if (birthMonthDay.isBefore(today)) {
            return birthMonthDay.atYear(LocalDate.now().plusYears(1).year)
        } else {
            return birthMonthDay.atYear(LocalDate.now().year)
        }
    }


    fun toDisplay(event: Event): DateInfo {
        // 1. Строим TemporalAccessor для анализа
        val eventDate: TemporalAccessor? = when {
            event.day != null && event.month != null && event.year != null -> {
                // MonthDay.of throws DateTimeException for an impossible day or month, such as 31
                // April. Later, atYear turns 29 February into the 28th in a non-leap year.
                MonthDay.of(event.month!!, event.day!!).atYear(event.year!!)
            }
            event.day != null && event.month != null && event.year == null -> {
                // День-месяц без года (e.g. "1 января")
                MonthDay.of(event.month!!, event.day!!)
            }
            else -> null
        }

        val next = nextOccurrence(eventDate)
        val daysUntil = next?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() }
        val ageOfNext = if (eventDate is LocalDate) {
            // This counts whole years from the stored date to the next occurrence; a 1990 date
            // whose next occurrence lands in 2025 gives 35.
            next?.let { ChronoUnit.YEARS.between(eventDate, it).toInt() }
        } else null

        val zodiacSign = if(event.eventTypeId != 1L || eventDate == null) null else {
            westernZodiacHelper.forBirthDate(eventDate)
        }

        val eventType = event.eventTypeId // birthday-type id = 1

        val chineseZodiac = if (eventDate !is LocalDate) {
            null // гороскоп невозможен без полной даты
        } else if (eventType != 1L) {
            null // гороскоп только для дней рождений
        } else if (eventDate.year < 1900) {
            null // по условиям — до 1900 гороскопа нет
        } else {
            chineseZodiacHelper.forBirthDate(eventDate)
        }


        return DateInfo(
            id = event.eventId,
            date = eventDate,
            nextDate = next,
            daysRemaining = daysUntil,
            ageIfTurning = ageOfNext,
            zodiacSign = zodiacSign,
            chineseZodiac = chineseZodiac,
            eventTypeId = event.eventTypeId
        )
    }
}
