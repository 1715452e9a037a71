/*
 * Maps a birth date to one of twelve Chinese zodiac animals and picks one of five integer values
 * from the year's last digit. forBirthDate first moves dates that fall before that year's lunar
 * new year, taken from a fixed table, back to the previous zodiac year. It then uses that year's
 * offset from 1900, modulo twelve, as an index into the animal list. The chosen entry is passed
 * through withElement together with the value from getIconResource.
 */
package app.zodiac

import java.time.LocalDate
import java.time.MonthDay

class ChineseZodiacResolver {
    /**
     * Order matters: index 0 must be the animal for 1900, with each later entry one year further
     * on, because forBirthDate indexes this list by the year's offset from 1900 modulo its size.
     * Every entry is built with element = 0, and callers receive the result of withElement on the
     * chosen entry.
     */
    private val animals = listOf(
        Zodiac.Rat(element = 0),
        Zodiac.Ox(element = 0),
        Zodiac.Tiger(element = 0),
        Zodiac.Rabbit(element = 0),
        Zodiac.Dragon(element = 0),
        Zodiac.Snake(element = 0),
        Zodiac.Horse(element = 0),
        Zodiac.Goat(element = 0),
        Zodiac.Monkey(element = 0),
        Zodiac.Rooster(element = 0),
        Zodiac.Dog(element = 0),
        Zodiac.Pig(element = 0)
    )
    /**
     * Lunar new year month and day for each Gregorian year from 1912 through 2031. In forBirthDate
     * a year missing from this map falls back to January 1, so no date in that year counts as
     * before new year and the calendar year is used unchanged.
     */
    private val newYearDates = mapOf(
        1912 to MonthDay.of(2, 18),
        1913 to MonthDay.of(2, 6),
        1914 to MonthDay.of(1, 26),
        1915 to MonthDay.of(2, 14),
        1916 to MonthDay.of(2, 3),
        1917 to MonthDay.of(1, 23),
        1918 to MonthDay.of(2, 11),
        1919 to MonthDay.of(2, 1),
        1920 to MonthDay.of(2, 20),
        1921 to MonthDay.of(2, 8),
        1922 to MonthDay.of(1, 28),
        1923 to MonthDay.of(2, 16),
        1924 to MonthDay.of(2, 5),
        1925 to MonthDay.of(1, 25),
        1926 to MonthDay.of(2, 13),
        1927 to MonthDay.of(2, 2),
        1928 to MonthDay.of(1, 23),
        1929 to MonthDay.of(2, 10),
        1930 to MonthDay.of(1, 30),
        1931 to MonthDay.of(2, 17),
        1932 to MonthDay.of(2, 6),
        1933 to MonthDay.of(1, 26),
        1934 to MonthDay.of(2, 14),
        1935 to MonthDay.of(2, 4),
        1936 to MonthDay.of(1, 24),
        1937 to MonthDay.of(2, 11),
        1938 to MonthDay.of(1, 31),
        1939 to MonthDay.of(2, 19),
        1940 to MonthDay.of(2, 8),
        1941 to MonthDay.of(1, 27),
        1942 to MonthDay.of(2, 15),
        1943 to MonthDay.of(2, 5),
        1944 to MonthDay.of(1, 25),
        1945 to MonthDay.of(2, 13),
        1946 to MonthDay.of(2, 2),
        1947 to MonthDay.of(1, 22),
        1948 to MonthDay.of(2, 10),
        1949 to MonthDay.of(1, 29),
        1950 to MonthDay.of(2, 17),
        1951 to MonthDay.of(2, 6),
        1952 to MonthDay.of(1, 27),
        1953 to MonthDay.of(2, 14),
        1954 to MonthDay.of(2, 3),
        1955 to MonthDay.of(1, 24),
        1956 to MonthDay.of(2, 12),
        1957 to MonthDay.of(1, 31),
        1958 to MonthDay.of(2, 18),
        1959 to MonthDay.of(2, 8),
        1960 to MonthDay.of(1, 28),
        1961 to MonthDay.of(2, 15),
        1962 to MonthDay.of(2, 5),
        1963 to MonthDay.of(1, 25),
        1964 to MonthDay.of(2, 13),
        1965 to MonthDay.of(2, 2),
        1966 to MonthDay.of(1, 21),
        1967 to MonthDay.of(2, 9),
        1968 to MonthDay.of(1, 30),
        1969 to MonthDay.of(2, 17),
        1970 to MonthDay.of(2, 6),
        1971 to MonthDay.of(1, 27),
        1972 to MonthDay.of(2, 15),
        1973 to MonthDay.of(2, 3),
        1974 to MonthDay.of(1, 23),
        1975 to MonthDay.of(2, 11),
        1976 to MonthDay.of(1, 31),
        1977 to MonthDay.of(2, 18),
        1978 to MonthDay.of(2, 7),
        1979 to MonthDay.of(1, 28),
        1980 to MonthDay.of(2, 16),
        1981 to MonthDay.of(2, 5),
        1982 to MonthDay.of(1, 25),
        1983 to MonthDay.of(2, 13),
        1984 to MonthDay.of(2, 2),
        1985 to MonthDay.of(2, 20),
        1986 to MonthDay.of(2, 9),
        1987 to MonthDay.of(1, 29),
        1988 to MonthDay.of(2, 17),
        1989 to MonthDay.of(2, 6),
        1990 to MonthDay.of(1, 27),
        1991 to MonthDay.of(2, 15),
        1992 to MonthDay.of(2, 4),
        1993 to MonthDay.of(1, 23),
        1994 to MonthDay.of(2, 10),
        1995 to MonthDay.of(1, 31),
        1996 to MonthDay.of(2, 19),
        1997 to MonthDay.of(2, 7),
        1998 to MonthDay.of(1, 28),
        1999 to MonthDay.of(2, 16),
        2000 to MonthDay.of(2, 5),
        2001 to MonthDay.of(1, 24),
        2002 to MonthDay.of(2, 12),
        2003 to MonthDay.of(2, 1),
        2004 to MonthDay.of(1, 22),
        2005 to MonthDay.of(2, 9),
        2006 to MonthDay.of(1, 29),
        2007 to MonthDay.of(2, 18),
        2008 to MonthDay.of(2, 7),
        2009 to MonthDay.of(1, 26),
        2010 to MonthDay.of(2, 14),
        2011 to MonthDay.of(2, 3),
        2012 to MonthDay.of(1, 23),
        2013 to MonthDay.of(2, 10),
        2014 to MonthDay.of(1, 31),
        2015 to MonthDay.of(2, 19),
        2016 to MonthDay.of(2, 8),
        2017 to MonthDay.of(1, 28),
        2018 to MonthDay.of(2, 16),
        2019 to MonthDay.of(2, 5),
        2020 to MonthDay.of(1, 25),
        2021 to MonthDay.of(2, 12),
        2022 to MonthDay.of(2, 1),
        2023 to MonthDay.of(1, 22),
        2024 to MonthDay.of(2, 10),
        2025 to MonthDay.of(1, 29),
        2026 to MonthDay.of(2, 17),
        2027 to MonthDay.of(2, 7),
        2028 to MonthDay.of(1, 26),
        2029 to MonthDay.of(2, 13),
        2030 to MonthDay.of(2, 2),
        2031 to MonthDay.of(1, 23)
    )

    // one string resource for each pair of consecutive last year digits
    private fun getIconResource(year: Int) = listOf(
        2132017546,
        2132017823,
        2132017864,
        2132017400,
        2132017364,
    )[year % 10 / 2]

    /**
     * Works in three steps: settle the zodiac year, index animals by it, then attach the value
     * getIconResource gives for that same zodiac year.
     */
    fun forBirthDate(bornDate: LocalDate): Zodiac {
        val rawYear = bornDate.year
        // dates before that year's new year belong to the previous zodiac year
        val yearOfZodiac =
            if (bornDate.isBefore(newYearDates.getOrDefault(rawYear, MonthDay.of(1, 1))
                    .atYear(rawYear)))
                // Example: 2024-02-09 is before 2024-02-10, the table entry for 2024, so the
                // zodiac year becomes 2023. 2024-02-10 itself is not before it and stays 2024.
                bornDate.minusYears(1).year
            else bornDate.year
        // Example: 2023 gives (2023 - 1900) % 12 = 123 % 12 = 3, the Rabbit entry. The remainder
        // is non-negative only for zodiac years from 1900 on, and the list lookup needs that.
        val index = (yearOfZodiac - 1900) % animals.size
        // The lookup halves the year's last digit with integer division, so 2023 gives 3 / 2 = 1,
        // the second entry, and 2024 gives 4 / 2 = 2, the third.
        val iconResource = getIconResource(yearOfZodiac)

        return animals[index].withElement(iconResource)
    }
}
