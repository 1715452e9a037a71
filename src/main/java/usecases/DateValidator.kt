/*
 * Only the exception matters, since the java.time value built is discarded. Day 31 of month 4
 * fails with or without a year; day 29 of month 2 fails with year 2023 and passes with 2024.
 */
package usecases

import java.time.LocalDate
import java.time.MonthDay

/**
 * Checks that a typed date exists: with a year it must be a real calendar date, without one a
 * real day of that month (29 February passes).
 */
class DateValidator {
    /**
     * @throws java.time.DateTimeException when the date does not exist
     */
    fun validate(year: Int?, day: Int, month: Int) {
        if (year != null) {
            LocalDate.of(year, month, day)
        } else {
            MonthDay.of(month, day)
        }
    }
}
